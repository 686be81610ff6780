/*
 * When built with clearSession true, a press wipes the stored session and sends the user to the
 * log-in screen; with false, pressing only lets the dialog close.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

class LogoutDialogClickListener implements DialogInterface.OnClickListener {
    final UserUpdatePasswordActivity activity;
    final boolean clearSession;

    LogoutDialogClickListener(UserUpdatePasswordActivity activity, boolean clearSession) {
        this.activity = activity;
        this.clearSession = clearSession;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (clearSession) {
            // userInfo, token_type and access_token are each set to an empty string, the same
            // value MyAccountActivity takes as having no user info.
            SharedPreferences.Editor edit = activity.prefs.edit();
            edit.putString("userInfo", "");
            edit.apply();
            SharedPreferences.Editor edit2 = activity.prefs.edit();
            edit2.putString("token_type", "");
            edit2.apply();
            SharedPreferences.Editor edit3 = activity.prefs.edit();
            edit3.putString("access_token", "");
            edit3.apply();
            activity.oldPasswordInput.setText("");
            activity.newPasswordInput.setText("");
            activity.confirmPasswordInput.setText("");
            Intent intent = new Intent(activity, UserLogInActivity.class);
            activity.startActivity(intent);
            // Finishing removes the password screen, so back from log-in does not return to it.
            activity.finish();
        }
    }
}
