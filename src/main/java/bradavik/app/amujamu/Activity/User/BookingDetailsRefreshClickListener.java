package bradavik.app.amujamu.Activity.User;

import android.view.View;

class BookingDetailsRefreshClickListener implements View.OnClickListener {

    final UserBookingDetailsActivity activity;

    BookingDetailsRefreshClickListener(UserBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hidden first and shown again only when networkChecker.a() is false, so an offline retry
        // leaves the error layout visible.
        activity.errorLayout.setVisibility(View.GONE);

        if (!activity.networkChecker.a()) {
            activity.connectionDialog.a();
            activity.errorLayout.setVisibility(View.VISIBLE);
        } else {
            activity.loadBookingDetails(activity.bookingId);
        }
    }
}
