package bradavik.app.amujamu.Activity.User;

import android.view.View;

/**
 * Starts the login held in the activity's facebookLogin field.
 */
class LoginClickListener implements View.OnClickListener {
    final UserLogInActivity activity;

    LoginClickListener(UserLogInActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick(View view) {
        this.activity.facebookLogin.login(this.activity);
    }
}
