/*
 * Opens the forgot-password screen from the log-in screen with a fade animation.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.R;

class ForgotPasswordClickListener implements View.OnClickListener {
    final UserLogInActivity activity;

    ForgotPasswordClickListener(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ForgetPasswordActivity.class);
        activity.startActivity(intent);
        // The override must come right after startActivity so it replaces the default animation
        // for that launch.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
