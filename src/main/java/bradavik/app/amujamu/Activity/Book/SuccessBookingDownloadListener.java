/*
 * Starts the ticket download from the URL that the booking reply stored in lastMessage, naming the
 * file after ticketCode.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;
import android.widget.Toast;

import bradavik.app.amujamu.VolleySupport.FileDownloader;

class SuccessBookingDownloadListener implements View.OnClickListener {

    SuccessBookingActivity activity;

    SuccessBookingDownloadListener(SuccessBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty lastMessage is treated as an unpaid bill and only shows a toast.
        if (!activity.lastMessage.isEmpty()) {
            // Nothing is downloaded on this click when checkStoragePermission returns false.
            if (activity.checkStoragePermission()) {
                // Several tours come as one archive, a single tour as a PDF
                if (activity.isPending) {
                    new FileDownloader(activity, activity.lastMessage, "tripnest_ticket_" + activity.ticketCode + ".zip");
                } else {
                    new FileDownloader(activity, activity.lastMessage, "tripnest_ticket_" + activity.ticketCode + ".pdf");
                }
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), "Please pay the bill to download ticket", Toast.LENGTH_SHORT).show();
        }
    }
}
