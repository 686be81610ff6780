/*
 * Reads the isUserExist flag from the response's data for the email captured at construction. When
 * the flag is true it calls resetPassword with that email, otherwise it shows a not-found alert. A
 * missing field is only logged, and the loading view is hidden in all cases.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;

class UserExistsResponseListener implements Listener<JSONObject> {

    final ForgetPasswordActivity activity;
    final String email;

    UserExistsResponseListener(ForgetPasswordActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            boolean isUserExist = data.getBoolean("isUserExist");

            if (isUserExist) {
                activity.resetPassword(this.email);
            } else {
                activity.showAlert("Sorry", "We couldn't found this email address.");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.loadingView.setVisibility(View.GONE);
    }
}
