/*
 * Builds and shows an alert with Wi-Fi, mobile data and cancel actions for when the device is
 * offline. Each button is wired to a listener that holds this object.
 */
package app.booking.network;

import android.app.AlertDialog;
import android.content.Context;

import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;

public class NoInternetDialog {

    Context context;
    NetworkHelper networkHelper;

    public NoInternetDialog(Context context) {
        this.context = context;
    }

    public void show() {
        // Created again on every show. RetryClickListener reads this field, so it is set before
        // any button can be pressed.
        networkHelper = new NetworkHelper(context);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        alertDialog.setTitle(context.getString(R.string.no_internet));
        alertDialog.setMessage(context.getString(R.string.network_error_msg));
        // Cancelable, so the back button closes the dialog without running any button listener.
        alertDialog.setCancelable(true);

        alertDialog.setPositiveButton(context.getString(R.string.wifi), new RetryClickListener(this));
        alertDialog.setNeutralButton(context.getString(R.string.mobile_data), new MobileDataClickListener(this));
        alertDialog.setNegativeButton(context.getString(R.string.cancel), new CancelClickListener(this));
        alertDialog.show();
    }
}
