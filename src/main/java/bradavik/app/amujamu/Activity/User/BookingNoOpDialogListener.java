/*
 * Dialog button listener whose onClick does nothing, so pressing the button only closes the
 * dialog, as AlertDialog buttons do by default.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.DialogInterface;

class BookingNoOpDialogListener implements DialogInterface.OnClickListener {
    final UserBookingDetailsActivity activity;

    BookingNoOpDialogListener(UserBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
