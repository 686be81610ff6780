/*
 * Stores the "data" object of a Volley JSON reply as one string under "countries_a2" in the login
 * activity's shared preferences, replacing any earlier value.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

class CountriesCacheResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    final UserLogInActivity activity;

    CountriesCacheResponseListener(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {

        try {
            // If the reply has no object under "data", this throws, the trace is only printed, and
            // the stored value stays as it was.
            JSONObject data = response.getJSONObject("data");
            SharedPreferences.Editor tokensEditor = activity.preferences.edit();
            tokensEditor.putString("countries_a2", data.toString());
            tokensEditor.apply();
        }catch (JSONException e)
        {e.printStackTrace();}

    }
}
