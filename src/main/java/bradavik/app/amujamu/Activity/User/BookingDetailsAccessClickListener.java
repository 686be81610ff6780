package bradavik.app.amujamu.Activity.User;

import android.view.View;

class BookingDetailsAccessClickListener implements View.OnClickListener {

    final UserBookingDetailsActivity activity;

    BookingDetailsAccessClickListener(UserBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When networkChecker.a() is false, only connectionDialog.a() runs. Otherwise the status
        // of the current bookingId is checked.
        if (!activity.networkChecker.a()) {
            activity.connectionDialog.a();
        } else {
            activity.checkBookingStatus(activity.bookingId);
        }
    }
}
