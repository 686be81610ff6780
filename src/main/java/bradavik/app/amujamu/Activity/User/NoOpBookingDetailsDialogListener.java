/*
 * Dialog button listener whose onClick body is empty, so a press causes no action beyond the
 * dialog's own default handling.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.DialogInterface;

class NoOpBookingDetailsDialogListener implements DialogInterface.OnClickListener {

    final UserBookingDetailsActivity activity;

    NoOpBookingDetailsDialogListener(UserBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
