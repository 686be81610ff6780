/*
 * Handles the no-internet dialog's cancel button. It takes no action of its own; AlertDialog
 * dismisses itself after any button press.
 */
package app.booking.network;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener(NoInternetDialog dialog) {
        this.dialog = dialog;
    }

    final NoInternetDialog dialog;


    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
