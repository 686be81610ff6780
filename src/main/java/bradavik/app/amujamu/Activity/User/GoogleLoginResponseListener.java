package bradavik.app.amujamu.Activity.User;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class GoogleLoginResponseListener implements c.b.a.s.b_2<JSONObject> {
    final UserLogInActivity activity;

    GoogleLoginResponseListener(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(JSONObject response) {
        try {
            // A response without "access_token" is logged and no social login starts. The loading
            // view is hidden either way.
            String token = response.getString("access_token");
            activity.logInWithSocial(token, "google");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.loadingView.setVisibility(View.GONE);
    }
}
