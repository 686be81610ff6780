/*
 * Click handler for the cart path: it clears bookRequested, sets cartRequested, then calls
 * openBooking on TourDetailsActivity.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class TourDetailsDisableEditListener implements View.OnClickListener {
    final TourDetailsActivity activity;
    TourDetailsDisableEditListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both flags are set before openBooking runs, so exactly one of them is true at that call.
        activity.bookRequested = false;
        activity.cartRequested = true;
        activity.openBooking();
    }
}
