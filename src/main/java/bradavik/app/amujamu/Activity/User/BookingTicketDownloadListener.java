/*
 * Click handler that starts a ticket download only when the device is online and the activity's
 * storage permission check passes.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

import bradavik.app.amujamu.VolleySupport.FileDownloader;

class BookingTicketDownloadListener implements View.OnClickListener {
    final UserBookingDetailsActivity activity;

    BookingTicketDownloadListener(UserBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When offline, only the connection dialog is shown and no download is attempted.
        if (!activity.networkChecker.isNetworkConnected()) {
            activity.connectionDialog.show();
        } else {
            // The activity's check decides the outcome, and a false result ends the click here
            // with no download and no message.
            if (activity.checkStoragePermission()) {
                if (activity.isZipTicket) {
                    // The file name comes from the ticket number and isZipTicket. Ticket 123 gives
                    // "amujamu_ticket_123.zip", or "amujamu_ticket_123.pdf" when isZipTicket is false.
                    new FileDownloader(activity, activity.downloadUrl, "amujamu_ticket_" + activity.ticketNumber + ".zip");
                } else {
                    new FileDownloader(activity, activity.downloadUrl, "amujamu_ticket_" + activity.ticketNumber + ".pdf");
                }
            }
        }
    }
}
