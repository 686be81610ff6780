/*
 * LinearSnapHelper that hands its snap target and snap distance to a GravitySnapHelperDelegate,
 * which aligns items to the start, end, top or bottom edge. It also declares the callback
 * interface that the delegate uses to report a settled position.
 */
package bradavik.app.amujamu.Support;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class GravitySnapHelper extends LinearSnapHelper {
    private final GravitySnapHelperDelegate helper;

    /**
     * Defaults to not snapping the last item and to no position listener.
     */
    public GravitySnapHelper(int gravity) {
        this(gravity, false, null);
    }

    public GravitySnapHelper(int gravity, boolean snapLastItem, OnSnapPositionChangeListener onSnapPositionChangeListener) {
        this.helper = new GravitySnapHelperDelegate(gravity, snapLastItem, onSnapPositionChangeListener);
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        // Runs before super so that the delegate can clear any fling listener already set;
        // SnapHelper's attach throws if one is present.
        this.helper.attachToRecyclerView(recyclerView);
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        return this.helper.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return this.helper.findSnapView(layoutManager);
    }

    /**
     * Receives the adapter position of the item aligned to the gravity edge after the list has
     * come to rest.
     */
    public interface OnSnapPositionChangeListener {
        void onSnapPositionChanged(int position);
    }
}
