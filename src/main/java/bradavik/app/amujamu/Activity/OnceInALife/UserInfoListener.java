/*
 * Saves the "data" object of the profile response as JSON text under "userInfo", then sends the
 * login activity on to its splash step.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoListener implements com.android.volley.Response.Listener<JSONObject>{

   final SuggestionLogInActivity activity;

   UserInfoListener( SuggestionLogInActivity suggestionLogInActivity ){
        activity = suggestionLogInActivity;
   }
    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            SharedPreferences.Editor edit2 = activity.prefs.edit();
            edit2.putString("userInfo", data.toString());
            edit2.apply();
            // Navigation happens only after the profile is stored; a response without a "data"
            // object throws first, so goToSplash is not called.
            activity.goToSplash();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
