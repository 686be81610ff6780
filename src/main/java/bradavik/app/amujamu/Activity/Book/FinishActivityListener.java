/*
 * Dialog button handler that closes NextLevelBookingActivity by calling finish, whichever button
 * index is passed in.
 */
package bradavik.app.amujamu.Activity.Book;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
    final NextLevelBookingActivity activity;

    FinishActivityListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
