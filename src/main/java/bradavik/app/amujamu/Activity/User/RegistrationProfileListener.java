/*
 * Handles the profile response after registration. It reads the "data" object and saves it whole
 * under "userInfo" in the activity's preferences. It then returns result code 1000 with an empty
 * intent and closes the activity.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

class RegistrationProfileListener implements com.android.volley.Response.Listener<JSONObject> {
    final UserRegistrationActivity activity;

    RegistrationProfileListener(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // If "data" or any of id, firstName, lastName or email is missing or has the wrong
            // type, a JSONException jumps to the catch before anything is saved or the activity is
            // finished, so the screen stays open.
            JSONObject data = response.getJSONObject("data");
            int id                      = data.getInt("id");
            String firstName            = data.getString("firstName");
            String lastName             = data.getString("lastName");
            String email                = data.getString("email");

            SharedPreferences.Editor editor = activity.preferences.edit();
            editor.putString("userInfo", data.toString());
            editor.apply();

            Intent i = new Intent();
            activity.setResult(1000, i);
            activity.finish();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
