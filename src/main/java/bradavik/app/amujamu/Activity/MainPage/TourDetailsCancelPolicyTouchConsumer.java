/*
 * Touch listener that reports each event as handled, so the view it is set on never runs its own
 * touch handling such as clicks or scrolling.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.MotionEvent;
import android.view.View;

class TourDetailsCancelPolicyTouchConsumer implements View.OnTouchListener {
    final TourDetailsActivity activity;

    TourDetailsCancelPolicyTouchConsumer(TourDetailsActivity activity) {
        this.activity = activity;
    }

    // Consumes every touch on the view
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
