package bradavik.app.amujamu.Activity.Book;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.R;

/**
 * Posts a completion notification and then shows the button for viewing the ticket.
 */
class DownloadCompleteReceiver extends BroadcastReceiver {

    SuccessBookingActivity activity;

    DownloadCompleteReceiver(SuccessBookingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The download id is read and then dropped, so every broadcast received here triggers the
        // notification.
        intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

        androidx.core.app.n.d_2 mBuilder =
                new androidx.core.app.n.d_2(activity, "");
        mBuilder.e(R.drawable.mascot_amujamu);
        mBuilder.c("Tripnest Download Complete");
        mBuilder.b("tripnest_ticket_" + activity.ticketCode + ".pdf");
        mBuilder.a(false);

        // A fixed id means each new notification replaces the previous one.
        int NOTIFICATION_ID = 268;
        NotificationManager notificationManager =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(NOTIFICATION_ID, mBuilder.a());

        // This touches the activity's views, so the receiver must not outlive the activity.
        activity.viewTicketButton.setVisibility(View.VISIBLE);
    }
}
