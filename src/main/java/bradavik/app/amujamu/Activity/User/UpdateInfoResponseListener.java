/*
 * On success, caches the returned "data" object as "userInfo" and confirms the update in an alert
 * with true as the flag.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.SharedPreferences;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateInfoResponseListener implements Response.Listener<JSONObject> {
    final UserUpdateInfoActivity activity;

    UpdateInfoResponseListener(UserUpdateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            SharedPreferences.Editor editor = this.activity.prefs.edit();
            // Overwrites the cached "userInfo" with the server's copy, so later reads of the
            // preference see the updated profile.
            editor.putString("userInfo", data.toString());
            editor.apply();
            // Reached only when "data" parsed as an object; otherwise no dialog appears, but the
            // loader is still hidden below.
            this.activity.showAlertDialog(true, "Successful", "Your information is updated successfully.");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.activity.loader.setVisibility(View.GONE);
    }
}
