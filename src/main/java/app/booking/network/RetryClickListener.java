/*
 * Handles the dialog's Wi-Fi button by calling the helper's setWifiEnabled2 with the dialog's
 * context and true.
 */
package app.booking.network;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final NoInternetDialog dialog;

    RetryClickListener(NoInternetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any exception is caught and printed; the dialog still closes.
        try {
            this.dialog.networkHelper.setWifiEnabled2(this.dialog.context, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
