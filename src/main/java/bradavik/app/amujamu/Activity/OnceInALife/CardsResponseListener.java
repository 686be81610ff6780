/*
 * Handles a successful cards response for the login activity by saving the "data" array, turned
 * back into JSON text, under the "mycards" preference. The write is applied asynchronously.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CardsResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    final SuggestionLogInActivity activity;

    CardsResponseListener( SuggestionLogInActivity suggestionLogInActivity ) {
        activity = suggestionLogInActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // If there is no "data" array, getJSONArray throws, the error is only printed and the
            // stored value stays unchanged.
            JSONArray data  = response.getJSONArray( "data" );
            SharedPreferences.Editor edit = activity.prefs.edit();
            edit.putString("mycards", data.toString());
            edit.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
