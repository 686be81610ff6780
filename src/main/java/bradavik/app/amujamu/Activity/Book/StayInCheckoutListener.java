/*
 * Dialog button handler with an empty onClick body, so choosing it leaves NextLevelBookingActivity
 * open and unchanged.
 */
package bradavik.app.amujamu.Activity.Book;

import android.content.DialogInterface;

class StayInCheckoutListener implements DialogInterface.OnClickListener {
    final NextLevelBookingActivity activity;

    StayInCheckoutListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
