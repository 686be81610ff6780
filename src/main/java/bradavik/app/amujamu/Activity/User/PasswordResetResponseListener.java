/*
 * Handles the password reset response by reading the success boolean from data and showing a
 * success or error alert through showAlert. A response without data or success shows no alert and
 * is only logged. The loading view is hidden in every case.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;

class PasswordResetResponseListener implements Listener<JSONObject> {

    final ForgetPasswordActivity activity;

    PasswordResetResponseListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            boolean success = data.getBoolean("success");

            String message;
            ForgetPasswordActivity target;
            String title;
            // Both branches target the same activity and differ only in title and message; false
            // gives the Error title with the try-again message.
            if (success) {
                message = "A password reset link has been send to your email address. Please check your email.";
                target = activity;
                title = "Success";
            } else {
                message = "Something went wrong. Please try again later";
                target = activity;
                title = "Error";
            }
            target.showAlert(title, message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.loadingView.setVisibility(View.GONE);
    }
}
