package bradavik.app.amujamu.Activity.MainPage;

import android.view.MotionEvent;
import android.view.View;

class TourDetailsTouchBlocker implements View.OnTouchListener {
    final TourDetailsActivity activity;

    TourDetailsTouchBlocker(TourDetailsActivity tourDetailsActivity) {
        this.activity = tourDetailsActivity;
    }

    // Consumes every touch so the view does not react to it.
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes the event, so the view's own onTouchEvent never runs and clicks
        // and scrolling on it never fire.
        return true;
    }
}
