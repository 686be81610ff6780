/*
 * Click listener that hands the click to the booking details activity's back handling, so the view
 * behaves like the system back key.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

class BookingBackClickListener implements View.OnClickListener {
    final UserBookingDetailsActivity activity;

    BookingBackClickListener(UserBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
