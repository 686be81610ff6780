/*
 * Reacts to a finished ticket download by posting a notification that names the ticket file after
 * the booking number, then shows the view-ticket button.
 */
package bradavik.app.amujamu.Activity.User;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.NotificationCompat;

import bradavik.app.amujamu.R;

class TicketDownloadReceiver extends BroadcastReceiver {
    final UserBookingDetailsActivity activity;

    TicketDownloadReceiver(UserBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(activity, "");
        mBuilder.setSmallIcon(R.drawable.mascot_amujamu);
        mBuilder.setContentTitle("Tourbay Download Complete");
        // A booking number of ABC123 gives the text "amujamu_ticket_ABC123.pdf".
        mBuilder.setContentText("amujamu_ticket_" + activity.ticketNumber + ".pdf");
        // Tapping does not dismiss the notification. It is posted under one fixed id, so each
        // later completion replaces the earlier notification instead of adding another.
        mBuilder.setAutoCancel(false);
        ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).notify(268, mBuilder.build());
        activity.viewTicketButton.setVisibility(View.VISIBLE);
    }
}
