/*
 * After a successful email registration, reads the email from the response's data and logs in
 * through logInWithPassword with the provider given at construction. A missing data or email field
 * skips the login, and the loading view is hidden in both cases.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;

class RegistrationEmailResponseListener implements Listener<JSONObject> {

    final UserRegistrationActivity activity;
    final String provider;

    RegistrationEmailResponseListener(UserRegistrationActivity activity, String provider) {
        this.activity = activity;
        this.provider = provider;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            String email = data.getString("email");

            activity.logInWithPassword(email, provider);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.loadingView.setVisibility(View.GONE);
    }
}
