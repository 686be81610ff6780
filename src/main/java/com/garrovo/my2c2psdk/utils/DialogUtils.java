/*
 * Small helpers that give feedback on an activity: a processing dialog, a long toast and an alert
 * with only an OK button.
 */
package com.garrovo.my2c2psdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.garrovo.my2c2psdk.R;

public final class DialogUtils {

    /** A modal "processing" dialog, shown while a request is on its way. */
    public static ProgressDialog getProgressDialog(Activity activity) {
        // The dialog is returned unshown, so the caller shows and dismisses it;
        // setCancelable(false) keeps the back key from closing it.
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.my2c2pSDK_processing));
        dialog.setCancelable(false);
        return dialog;
    }

    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    public static void showDialog(Activity activity, String message) {
        // With a null listener, OK only closes the alert.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
