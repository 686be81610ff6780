/*
 * Handles the NO button of the logout dialog. It does nothing, and the dialog closes on its own.
 */
package app.account;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {
    final AccountFragment fragment;

    LogoutCancelListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
