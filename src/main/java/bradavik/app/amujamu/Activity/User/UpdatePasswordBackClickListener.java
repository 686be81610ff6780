/*
 * Sends any click to the update-password activity's onBackPressed, so it behaves like the system
 * back action.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

class UpdatePasswordBackClickListener implements View.OnClickListener {
    final UserUpdatePasswordActivity activity;

    UpdatePasswordBackClickListener(UserUpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
