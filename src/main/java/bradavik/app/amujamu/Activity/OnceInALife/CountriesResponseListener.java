/*
 * Stores the "data" object of a countries response as JSON text under the "countries_a2"
 * preference of the login activity, applied asynchronously.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

class CountriesResponseListener implements com.android.volley.Response.Listener<JSONObject>{

   final SuggestionLogInActivity activity;

   CountriesResponseListener( SuggestionLogInActivity suggestionLogInActivity){
       activity = suggestionLogInActivity;
   }
    @Override
    public void onResponse(JSONObject response) {
        try {
            // An object is expected here, not an array; a missing key or an array value throws
            // JSONException and the preference is left as it was.
            JSONObject data = response.getJSONObject("data");
            SharedPreferences.Editor edit1 = activity.prefs.edit();
            edit1.putString("countries_a2", data.toString());
            edit1.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
