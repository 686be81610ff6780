package bradavik.app.amujamu.Activity.User;

import android.view.View;

/**
 * The email is fixed when the listener is built, so later edits are not seen.
 */
class UpdatePasswordClickListener implements View.OnClickListener {
    final UserUpdatePasswordActivity activity;
    final String email;

    UpdatePasswordClickListener(UserUpdatePasswordActivity activity1, String email1) {
        this.activity = activity1;
        this.email = email1;
    }

    @Override
    public void onClick(View view) {
        // An empty email shows noUserText and submits nothing.
        if (this.email.isEmpty()) {
            this.activity.noUserText.setVisibility(View.VISIBLE);
        } else {
            this.activity.submitForm();
            this.activity.noUserText.setVisibility(View.GONE);
        }
    }
}
