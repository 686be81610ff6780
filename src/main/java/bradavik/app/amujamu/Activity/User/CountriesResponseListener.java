/*
 * Stores the "data" object of the countries response as JSON text in the registration screen's
 * preferences under "countries_a2", replacing any earlier copy. A response without "data" stores
 * nothing.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.SharedPreferences;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class CountriesResponseListener implements Response.Listener<JSONObject> {
    final UserRegistrationActivity activity;

    CountriesResponseListener(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject atoz = response.getJSONObject("data");
            SharedPreferences.Editor editor = activity.preferences.edit();
            editor.putString("countries_a2", atoz.toString());
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
