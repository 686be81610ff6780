/*
 * Click handler for the login screen's back control that passes the click to the activity's
 * back-press handling.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

class UserLogInBackListener implements View.OnClickListener {

    final UserLogInActivity activity;

    UserLogInBackListener(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
