package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Opens the sheet with every coupon of the tour, or closes it when it is already open.
 */
class BottomSheetClickListener implements View.OnClickListener {
    final TourDetailsActivity activity;

    BottomSheetClickListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
