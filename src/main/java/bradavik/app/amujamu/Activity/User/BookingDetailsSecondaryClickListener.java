/*
 * Forwards every click to showPaymentStatus on the booking details activity given at construction;
 * the listener holds nothing else.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

class BookingDetailsSecondaryClickListener implements View.OnClickListener {

    final UserBookingDetailsActivity activity;

    BookingDetailsSecondaryClickListener(UserBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPaymentStatus();
    }
}
