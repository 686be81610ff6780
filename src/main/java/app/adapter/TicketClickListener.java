/*
 * Downloads a booking's ticket when clicked, using the adapter's context and the booking's
 * download URL. Multi-tour bookings are saved as a .zip and single-tour ones as a .pdf, with the
 * reference number last in the file name, so reference AB12 gives a name ending in _AB12.pdf.
 */
package app.adapter;

import android.view.View;

import app.model.Booking;
import bradavik.app.amujamu.VolleySupport.FileDownloader;

class TicketClickListener implements View.OnClickListener {
    final BookingAdapter adapter;
    final Booking booking;

    TicketClickListener(BookingAdapter adapter, Booking booking) {
        this.adapter = adapter;
        this.booking = booking;
    }

    @Override
    public void onClick(View v) {
        if (booking.isMultiTour())
            new FileDownloader(adapter.context, booking.getDownloadUrl(), "tourco_ticket_" + booking.getReferenceNumber() + ".zip");
        else
            new FileDownloader(adapter.context, booking.getDownloadUrl(), "tourco_ticket_" + booking.getReferenceNumber() + ".pdf");
    }
}
