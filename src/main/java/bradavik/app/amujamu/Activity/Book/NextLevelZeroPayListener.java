/*
 * Requests a confirmation token for the zeropay gateway, the same gateway value the
 * booking-success screen checks when it picks its layout.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

class NextLevelZeroPayListener implements View.OnClickListener {

    NextLevelBookingActivity activity;

    NextLevelZeroPayListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fetchConfirmationToken("zeropay");
    }
}
