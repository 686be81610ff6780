/*
 * Saves the barcode image for ticketCode when write-storage permission is already granted, and
 * otherwise asks the activity to request it, so a first click on a device without the grant saves
 * nothing.
 */
package bradavik.app.amujamu.Activity.Book;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

class  SuccessBookingStoragePermissionListener implements View.OnClickListener {

    SuccessBookingActivity activity;

    SuccessBookingStoragePermissionListener(SuccessBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestStoragePermission();
        } else {
            activity.saveBarcodeImage(activity.ticketCode);
        }
    }
}
