/*
 * Sends any click to the update-info activity's onBackPressed, so it behaves like the system back
 * action.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

class UpdateInfoBackClickListener implements View.OnClickListener {
    final UserUpdateInfoActivity activity;

    UpdateInfoBackClickListener(UserUpdateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
