/*
 * Click handler for the booking path: it sets bookRequested, clears cartRequested, then calls
 * openBooking on TourDetailsActivity.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class TourDetailsEnableEditListener implements View.OnClickListener {
    final TourDetailsActivity activity;
    TourDetailsEnableEditListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flags are set before openBooking, the reverse of TourDetailsDisableEditListener.
        activity.bookRequested = true;
        activity.cartRequested = false;
        activity.openBooking();
    }
}
