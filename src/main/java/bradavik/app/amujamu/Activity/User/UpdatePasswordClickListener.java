package bradavik.app.amujamu.Activity.User;

import android.view.View;

/**
 * The userInfo string is fixed when the listener is built, so later edits are not seen.
 */
class UpdatePasswordClickListener implements View.OnClickListener {
    final UserUpdatePasswordActivity activity;
    final String userInfo;

    UpdatePasswordClickListener(UserUpdatePasswordActivity activity, String userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View view) {
        // An empty userInfo shows noUserText and submits nothing.
        if (this.userInfo.isEmpty()) {
            this.activity.noUserText.setVisibility(View.VISIBLE);
        } else {
            this.activity.submitForm();
            this.activity.noUserText.setVisibility(View.GONE);
        }
    }
}
