/*
 * Dialog button handler for the login screen whose click does nothing, so the login activity stays
 * open.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.DialogInterface;

class UserLogInCancelListener implements android.content.DialogInterface.OnClickListener {

    final UserLogInActivity activity;

    UserLogInCancelListener(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
