/*
 * Reads access_token from the top level of the response, not from a data object, and passes it to
 * logInWithSocial with the provider google. A missing token is only logged, and the loading view
 * is hidden either way.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;

class RegistrationGoogleLoginListener implements Listener<JSONObject> {

    final UserRegistrationActivity activity;

    RegistrationGoogleLoginListener(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            String accessToken = response.getString("access_token");

            activity.logInWithSocial(accessToken, "google");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.loadingView.setVisibility(View.GONE);
    }
}
