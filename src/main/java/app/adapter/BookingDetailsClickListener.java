/*
 * Opens the booking details screen for the booking whose card was tapped. It uses the adapter's
 * current context to start UserBookingDetailsActivity and passes the booking id as a string along
 * with a fixed false cash-payment flag.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.Booking;
import bradavik.app.amujamu.Activity.User.UserBookingDetailsActivity;

class BookingDetailsClickListener implements View.OnClickListener {
    final BookingAdapter adapter;
    final Booking booking;

    BookingDetailsClickListener(final BookingAdapter adapter, final Booking booking) {
        this.adapter = adapter;
        this.booking = booking;
    }

    @Override
    public void onClick(final View v) {
        // Reads adapter.context at click time, so it uses whatever setBookings last stored.
        final Intent intent = new Intent(adapter.context, UserBookingDetailsActivity.class);
        // The id is sent as text, e.g. id 42 becomes "42".
        intent.putExtra("booking_id", booking.getId() + "");
        intent.putExtra("isCashPaymentAllowed", false);
        adapter.context.startActivity(intent);
    }
}
