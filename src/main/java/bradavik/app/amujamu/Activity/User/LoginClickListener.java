/*
 * Starts the login flow of the activity's facebookLogin helper on any click, passing the activity
 * itself.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final UserLogInActivity activity;

    LoginClickListener(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.facebookLogin.login(this.activity);
    }
}
