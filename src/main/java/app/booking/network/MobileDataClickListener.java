/*
 * Opens the system data roaming settings screen when the no-internet dialog's mobile data button
 * is pressed.
 */
package app.booking.network;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class MobileDataClickListener implements DialogInterface.OnClickListener {
    final NoInternetDialog dialog;

    MobileDataClickListener(NoInternetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        // The dialog's context need not be an Activity, and starting an activity from any other
        // context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_DATA_ROAMING_SETTINGS);
        // this.dialog is the NoInternetDialog field; the parameter with the same name is the
        // platform dialog.
        this.dialog.context.startActivity(intent);
    }
}
