/*
 * Starts the activity's googleLogin helper with the activity as its argument, for a click on any
 * view.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

class LoginSubmitClickListener implements View.OnClickListener {
    final UserLogInActivity activity;

    LoginSubmitClickListener(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.googleLogin.login(this.activity);
    }
}
