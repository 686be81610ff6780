/*
 * Starts payment by submitting the booking with validateFields set to true, whereas the coupon
 * listeners set it to false.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

class PayNowClickListener implements View.OnClickListener {
    final NextLevelBookingActivity activity;

    PayNowClickListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.validateFields = true;
        activity.submitBooking();
    }
}
