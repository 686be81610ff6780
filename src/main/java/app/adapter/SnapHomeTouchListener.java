package app.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the parent list from scrolling while a finger is down on an inner row, then lets the
 * touched view handle the event itself.
 */
class SnapHomeTouchListener implements View.OnTouchListener {
    final SnapHomeAdapter adapter;

    SnapHomeTouchListener(SnapHomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return v.onTouchEvent(event);
    }
}
