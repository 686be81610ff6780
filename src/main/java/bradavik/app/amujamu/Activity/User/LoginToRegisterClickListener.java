/*
 * Opens the registration screen from the login screen.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.R;

class LoginToRegisterClickListener implements View.OnClickListener {
    final UserLogInActivity activity;

    LoginToRegisterClickListener(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent viewRegisterPage = new Intent(this.activity, UserRegistrationActivity.class);
        this.activity.startActivity(viewRegisterPage);
        // Called right after startActivity so that the fade animations replace the default
        // transition for this switch.
        this.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
