/*
 * Reads a boolean "success" from the response's "data" object and shows either a success or a
 * retry alert, passing the flag on to showAlertDialog. The loader is hidden afterwards in every
 * case.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class UpdatePasswordResponseListener implements Response.Listener<JSONObject> {
    final UserUpdatePasswordActivity activity;

    UpdatePasswordResponseListener(UserUpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            // getBoolean accepts a JSON boolean or the strings "true" and "false". A missing key
            // or any other value throws, which skips the alert.
            boolean isSuccess = data.getBoolean("success");
            String message = "";
            String title = "";
            if (isSuccess) {
                message = "Your password has been reset successfully.";
                title = "Success";
            } else {
                message = "Please try again with correct password";
                title = "Error";
            }
            this.activity.showAlertDialog(title, message, isSuccess);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Also runs after a JSON error, so the loader does not stay visible.
        this.activity.loader.setVisibility(View.GONE);
    }
}
