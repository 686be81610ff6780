/*
 * Handler for the filter dialog's cancel button. It does nothing, so the activity's filter fields
 * keep their previous values.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.content.DialogInterface;

class TourListDialogCancelListener implements DialogInterface.OnClickListener {
    final TourListActivity activity;

    TourListDialogCancelListener(TourListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
