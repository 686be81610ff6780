/*
 * A bottom sheet callback with empty state-change and slide handlers. Registering it does not
 * change how the sheet behaves or what the activity sees.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

class TourDetailsBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final TourDetailsActivity activity;

    TourDetailsBottomSheetCallback(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {

    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {

    }
}
