/*
 * Handles the profile reply after login: the "data" object is saved as a JSON string under
 * "userInfo" in shared preferences, then the login activity returns result code 1000 and finishes
 * with a fade transition.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import bradavik.app.amujamu.R;

class UserLogInUserInfoListener implements com.android.volley.Response.Listener<JSONObject> {

    final UserLogInActivity activity;

    UserLogInUserInfoListener(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject value=response.getJSONObject("data");

            // The required profile fields are read so a missing one aborts via JSONException
            int id=value.getInt("id");
            String firstName=value.getString("firstName");
            String lastName=value.getString("lastName");
            String email=value.getString("email");

            SharedPreferences.Editor uDataEditor = activity.preferences.edit();
            uDataEditor.putString("userInfo", value.toString());
            uDataEditor.apply();

            Intent intent = new Intent();
            // Result 1000 is set only after the profile has been written; a malformed profile
            // leaves the activity open with no result set.
            activity.setResult(1000, intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }catch (JSONException e)
        {e.printStackTrace();}

    }
}
