/*
 * Takes the Google sign-in reply, pulls access_token from it and hands it to logInWithSocial
 * together with the provider name "google".
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class GoogleLoginResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final UserLogInActivity activity;

    GoogleLoginResponseListener(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            String token = response.getString("access_token");
            activity.logInWithSocial(token, "google");
        } catch (JSONException e) {
            // A reply without access_token ends here, and no social log-in is attempted.
            e.printStackTrace();
        }
        // The loader is hidden on both paths.
        activity.loadingView.setVisibility(View.GONE);
    }
}
