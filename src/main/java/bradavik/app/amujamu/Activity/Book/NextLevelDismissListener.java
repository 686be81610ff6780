/*
 * Dialog button handler for NextLevelBookingActivity with an empty onClick body, so pressing the
 * button triggers no action in the activity.
 */
package bradavik.app.amujamu.Activity.Book;

import android.content.DialogInterface;

class NextLevelDismissListener implements DialogInterface.OnClickListener {
    final NextLevelBookingActivity activity;

    NextLevelDismissListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
