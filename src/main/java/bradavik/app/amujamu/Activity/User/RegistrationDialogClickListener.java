/*
 * Closes the registration screen when the dialog is clicked, whichever button was used.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.DialogInterface;

class RegistrationDialogClickListener implements DialogInterface.OnClickListener {
    final UserRegistrationActivity activity;

    RegistrationDialogClickListener(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
