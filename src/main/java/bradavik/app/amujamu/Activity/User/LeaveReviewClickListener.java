/*
 * Opens the review screen for the booking shown in the details activity, copying its booking, tour
 * and package fields into intent extras.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.Intent;
import android.view.View;

class LeaveReviewClickListener implements View.OnClickListener {
    final UserBookingDetailsActivity activity;

    LeaveReviewClickListener(UserBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LeaveAReviewActivity.class);
        // The "" + prefix stores these two as String extras whatever their field type, so a value
        // 42 arrives as "42" and must be read with getStringExtra.
        intent.putExtra("booking_id", "" + activity.bookingId);
        intent.putExtra("tourId", "" + activity.selectedPosition);
        intent.putExtra("tourName", activity.tourName);
        intent.putExtra("tourImage", activity.bookingStatus);
        intent.putExtra("packId", activity.packId);
        intent.putExtra("packName", activity.packName);
        activity.startActivity(intent);
    }
}
