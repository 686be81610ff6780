/*
 * Scroll listener that reports the snapped position to the delegate's callback. It reads and
 * clears the pendingSnap flag that findSnapView sets, and asks the delegate for the settled
 * position once scrolling stops.
 */
package bradavik.app.amujamu.Support;

import androidx.recyclerview.widget.RecyclerView;

class SnapScrollListener extends RecyclerView.OnScrollListener {
    final GravitySnapHelperDelegate snapHelper;

    SnapScrollListener(GravitySnapHelperDelegate gravitySnapHelperDelegate) {
        this.snapHelper = gravitySnapHelperDelegate;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 2 is RecyclerView.SCROLL_STATE_SETTLING, so a new settle phase discards a pending
        // report.
        if (newState == 2) {
            this.snapHelper.pendingSnap = false;
        }
        // 0 is SCROLL_STATE_IDLE. A report goes out only if a snap target was found and not
        // cleared since, and a position of -1 is never reported. The flag is then cleared so that
        // each snap is reported at most once.
        if (newState == 0 && this.snapHelper.pendingSnap && this.snapHelper.onSnapPositionChangeListener != null) {
            int snapPosition = this.snapHelper.getSnapPosition(recyclerView);
            if (snapPosition != -1) {
                this.snapHelper.onSnapPositionChangeListener.onSnapPositionChanged(snapPosition);
            }
            this.snapHelper.pendingSnap = false;
        }
    }
}
