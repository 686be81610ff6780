/*
 * Reacts to a download broadcast on the success screen by posting a local notification named after
 * the ticket file, then reveals the button that opens the ticket.
 */
package bradavik.app.amujamu.Activity.Book;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.R;

class DownloadCompleteReceiver extends BroadcastReceiver {

    SuccessBookingActivity activity;

    DownloadCompleteReceiver(SuccessBookingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

        androidx.core.app.NotificationCompat.Builder mBuilder =
                new androidx.core.app.NotificationCompat.Builder(activity, "");
        mBuilder.setSmallIcon(R.drawable.mascot_amujamu);
        mBuilder.setContentTitle("Tripnest Download Complete");
        // The file name shown is built from the activity's ticketCode, the same value the download
        // listener uses to name the file.
        mBuilder.setContentText("tripnest_ticket_" + activity.ticketCode + ".pdf");
        mBuilder.setAutoCancel(false);

        // A fixed id means each later completion replaces this notification instead of adding
        // another one.
        int NOTIFICATION_ID = 268;
        NotificationManager notificationManager =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(NOTIFICATION_ID, mBuilder.build());

        activity.viewTicketButton.setVisibility(View.VISIBLE);
    }
}
