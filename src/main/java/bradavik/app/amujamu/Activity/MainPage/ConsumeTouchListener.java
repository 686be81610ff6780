/*
 * Returns true from onTouch for every event, so each touch is marked consumed and goes no further
 * than the view this listener is set on.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {

    final TourDetailsActivity activity;

    ConsumeTouchListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

}
