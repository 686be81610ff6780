/*
 * Volley error callback for a UserUpdateInfoActivity request. It changes only the loader's
 * visibility and leaves all other activity state as it was.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

/**
 * Hides the loader on error; the error itself is discarded.
 */
class UpdateInfoCountriesErrorListener implements com.android.volley.Response.ErrorListener {

    final UserUpdateInfoActivity activity;

    UpdateInfoCountriesErrorListener(UserUpdateInfoActivity userUpdateInfoActivity) {
        this.activity = userUpdateInfoActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.loader.setVisibility(View.GONE);
    }
}
