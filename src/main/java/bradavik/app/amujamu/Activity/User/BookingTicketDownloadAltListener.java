/*
 * Click handler that downloads a booking ticket after two checks: it needs the network first and
 * then the activity's storage permission check. It names the file from the ticket number, ending
 * in .zip or .pdf as isZipTicket says. Offline it shows the connection dialog. A false permission
 * result ends the click with nothing done.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

import bradavik.app.amujamu.VolleySupport.FileDownloader;

class BookingTicketDownloadAltListener implements View.OnClickListener {
    final UserBookingDetailsActivity activity;

    BookingTicketDownloadAltListener(UserBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.networkChecker.isNetworkConnected()) {
            activity.connectionDialog.show();
        } else {
            if (activity.checkStoragePermission()) {
                if (activity.isZipTicket) {
                    new FileDownloader(activity, activity.downloadUrl, "amujamu_ticket_" + activity.ticketNumber + ".zip");
                } else {
                    new FileDownloader(activity, activity.downloadUrl, "amujamu_ticket_" + activity.ticketNumber + ".pdf");
                }
            }
        }
    }
}
