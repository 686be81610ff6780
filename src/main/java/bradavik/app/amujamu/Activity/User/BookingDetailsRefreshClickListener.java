package bradavik.app.amujamu.Activity.User;

import android.view.View;

class BookingDetailsRefreshClickListener implements View.OnClickListener {

    final UserBookingDetailsActivity activity;

    BookingDetailsRefreshClickListener(UserBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hidden first and shown again only when networkChecker.isNetworkConnected() is false, so an offline retry
        // leaves the error layout visible.
        activity.errorLayout.setVisibility(View.GONE);

        if (!activity.networkChecker.isNetworkConnected()) {
            activity.connectionDialog.show();
            activity.errorLayout.setVisibility(View.VISIBLE);
        } else {
            activity.loadBookingDetails(activity.bookingId);
        }
    }
}
