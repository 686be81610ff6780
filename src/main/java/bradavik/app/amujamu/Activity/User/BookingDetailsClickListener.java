/*
 * Forwards every click on its view to openTicketPdf on the booking details activity it was built
 * with, and keeps no state of its own.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

class BookingDetailsClickListener implements View.OnClickListener {

    final UserBookingDetailsActivity activity;

    BookingDetailsClickListener(UserBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openTicketPdf();
    }
}
