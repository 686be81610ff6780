/*
 * Gesture callbacks behind GalleryAdapter.GalleryTouchListener. A long press is mapped to the row
 * under the finger and sent to onItemLongClick. A single tap-up returns true, so the detector
 * reports it and the touch listener sends onItemClick.
 */
package app.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class GalleryGestureListener extends GestureDetector.SimpleOnGestureListener {
    final GalleryAdapter.GalleryTouchListener touchListener;
    final RecyclerView recyclerView;
    final GalleryAdapter.GalleryClickListener itemListener;

    GalleryGestureListener(GalleryAdapter.GalleryTouchListener touchListener, RecyclerView recyclerView, GalleryAdapter.GalleryClickListener itemListener) {
        this.touchListener = touchListener;
        this.recyclerView = recyclerView;
        this.itemListener = itemListener;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // The position comes from the child under the press point. A press over empty space, or
        // with no listener set, reports nothing.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && this.itemListener != null) {
            this.itemListener.onItemLongClick(child, recyclerView.getChildPosition(child));
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
