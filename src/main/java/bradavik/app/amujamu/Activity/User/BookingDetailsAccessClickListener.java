package bradavik.app.amujamu.Activity.User;

import android.view.View;

class BookingDetailsAccessClickListener implements View.OnClickListener {

    final UserBookingDetailsActivity activity;

    BookingDetailsAccessClickListener(UserBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When networkChecker.isNetworkConnected() is false, only connectionDialog.show() runs. Otherwise the status
        // of the current bookingId is checked.
        if (!activity.networkChecker.isNetworkConnected()) {
            activity.connectionDialog.show();
        } else {
            activity.checkBookingStatus(activity.bookingId);
        }
    }
}
