/*
 * Snap helper for vertical linear lists that settles the list so that one item's top edge lines up
 * with the padded top of the RecyclerView. findSnapView picks the first visible item if at least
 * half of it is still on screen, and otherwise picks the item after it.
 * calculateDistanceToFinalSnap then returns the vertical distance needed to bring that item's top
 * to the padded start. No snap happens once the last item is completely visible, so the list can
 * rest at its bottom. The vertical OrientationHelper is created on first use and cached in a field
 * shared by both paths.
 */
package bradavik.app.amujamu.Support;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The CenterSnapHelper class is an implementation of the LinearSnapHelper class
 * which acts a helper to the RecyclerView to mimic the ViewPager's
 * scrolling behavior.
 */
public class CenterSnapHelper extends LinearSnapHelper {
    /**
     * Created by the first call that needs it and reused afterwards, so it stays bound to the
     * layout manager that was passed on that first call.
     */
    private OrientationHelper verticalHelper;

    // Returns the distance from the view to the end edge
    private int distanceToEnd(View targetView, OrientationHelper helper) {
        // The result is the item's top minus the top padding, which is how far the list must
        // scroll to align that top. For example, a start of 120 px with 16 px padding gives 104,
        // which moves the content up by 104 px.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    // Finds the view to snap to: the first visible item or the one after it
    private View findCenterSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            int firstChild = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            // When the last item is fully on screen, returning null below means no snap target, so
            // the list is not pulled back up from its end.
            boolean isLastItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition()
                == (layoutManager.getItemCount() - 1);

            if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
                return null;
            }

            View child = layoutManager.findViewByPosition(firstChild);
            // The end coordinate measures how much of the first item is still visible. For an item
            // 200 px tall, an end at 120 is at least 100, so that item is chosen. An end at 80
            // falls through to the next item.
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 && helper.getDecoratedEnd(child) > 0) {
                return child;
            } else {
                if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    return null;
                } else {
                    return layoutManager.findViewByPosition(firstChild + 1);
                }
            }
        }

        return super.findSnapView(layoutManager);
    }

    // Lazily creates the vertical helper
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }

        return verticalHelper;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        // out[0] is never set here, so horizontal snapping distance is always 0.
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToEnd(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }

        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return findCenterSnapView(layoutManager, getVerticalHelper(layoutManager));
        }

        return super.findSnapView(layoutManager);
    }
}
