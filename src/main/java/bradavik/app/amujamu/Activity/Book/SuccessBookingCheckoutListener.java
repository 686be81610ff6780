/*
 * Retries loading the booking on the success screen, or shows the connection dialog and the error
 * card when there is no network.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

class SuccessBookingCheckoutListener implements View.OnClickListener {

    SuccessBookingActivity activity;

    SuccessBookingCheckoutListener(SuccessBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The error card is hidden first, so a successful retry starts without it.
        activity.errorCard.setVisibility(View.GONE);
        if (!activity.loginChecker.isNetworkConnected()) {
            activity.connectionDialog.show();
            activity.errorCard.setVisibility(View.VISIBLE);
        } else {
            activity.loadBooking(activity.bookingId);
        }
    }
}
