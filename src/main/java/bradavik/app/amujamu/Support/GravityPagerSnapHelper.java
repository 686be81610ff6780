/*
 * PagerSnapHelper whose snap target and snap distance both come from a GravitySnapHelperDelegate.
 * The delegate aligns items to one edge chosen by gravity instead of to the center. The
 * fling-driven paging comes from PagerSnapHelper, and only linear, non-grid layout managers are
 * accepted.
 */
package bradavik.app.amujamu.Support;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class GravityPagerSnapHelper extends PagerSnapHelper {
    private final GravitySnapHelperDelegate helper;

    /**
     * Defaults to not snapping the last item and to no position listener.
     */
    public GravityPagerSnapHelper(int gravity) {
        this(gravity, false, null);
    }

    public GravityPagerSnapHelper(int gravity, boolean snapLastItem, GravitySnapHelper.OnSnapPositionChangeListener onSnapPositionChangeListener) {
        this.helper = new GravitySnapHelperDelegate(gravity, snapLastItem, onSnapPositionChangeListener);
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        // GridLayoutManager extends LinearLayoutManager, so it has to be excluded separately. A
        // null RecyclerView passes this check so that the helper can still be detached.
        if (recyclerView != null && (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager) || (recyclerView.getLayoutManager() instanceof GridLayoutManager))) {
            throw new IllegalStateException("GravityPagerSnapHelper needs a RecyclerView with a LinearLayoutManager");
        }
        // The delegate runs first because it clears any existing fling listener. SnapHelper's own
        // attach throws an IllegalStateException if the RecyclerView already has one.
        this.helper.attachToRecyclerView(recyclerView);
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Delegated, so the alignment edge follows the gravity instead of PagerSnapHelper's
        // centering.
        return this.helper.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return this.helper.findSnapView(layoutManager);
    }
}
