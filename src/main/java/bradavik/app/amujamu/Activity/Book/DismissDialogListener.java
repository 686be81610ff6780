/*
 * Dialog click listener with an empty onClick, so a click runs no code on the activity it holds.
 */
package bradavik.app.amujamu.Activity.Book;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final NextLevelBookingActivity activity;

    DismissDialogListener(NextLevelBookingActivity nextLevelBookingActivity) {
        this.activity = nextLevelBookingActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
