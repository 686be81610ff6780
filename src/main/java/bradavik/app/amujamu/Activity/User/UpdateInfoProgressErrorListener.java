/*
 * Error handler for the profile screen's requests that only hides the loader; it shows no message
 * and leaves the form as it was.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

class UpdateInfoProgressErrorListener implements com.android.volley.Response.ErrorListener {

    final UserUpdateInfoActivity activity;

    UpdateInfoProgressErrorListener(UserUpdateInfoActivity userUpdateInfoActivity) {
        this.activity = userUpdateInfoActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.loader.setVisibility(View.GONE);
    }
}
