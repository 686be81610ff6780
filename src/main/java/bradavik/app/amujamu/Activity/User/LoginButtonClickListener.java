/*
 * Forwards every click to the login activity's attemptLogIn, whichever view was clicked.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {
    final UserLogInActivity activity;

    LoginButtonClickListener(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.attemptLogIn();
    }
}
