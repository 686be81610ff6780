/*
 * Shared snapping logic for the gravity snap helpers, which align items to one edge. findSnapView
 * chooses an item near the gravity edge and records in pendingSnap whether it found one.
 * calculateDistanceToFinalSnap then measures how far that item sits from the padded edge on each
 * scrollable axis. attachToRecyclerView must run before snapping: it clears the fling listener,
 * fixes the RTL flag for horizontal gravities, and registers a SnapScrollListener when a callback
 * exists. That listener reads pendingSnap and getSnapPosition to report the settled position. Both
 * OrientationHelpers are created lazily and cached.
 */
package bradavik.app.amujamu.Support;

import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

class GravitySnapHelperDelegate {
    /**
     * Holds exactly one of START, END, TOP or BOTTOM, as enforced by the constructor.
     */
    private int gravity;
    private OrientationHelper horizontalHelper;
    /**
     * Set only by attachToRecyclerView and only for START or END, so vertical gravities always
     * measure as left-to-right.
     */
    private boolean isRtl;
    private RecyclerView.OnScrollListener scrollListener = new SnapScrollListener(this);
    /**
     * Written by findSnapView and by SnapScrollListener. It is true while a snap target has been
     * found but not yet reported.
     */
    boolean pendingSnap;
    GravitySnapHelper.OnSnapPositionChangeListener onSnapPositionChangeListener;
    private boolean snapLastItem;
    private OrientationHelper verticalHelper;

    public GravitySnapHelperDelegate(int gravity, boolean snapLastItem, GravitySnapHelper.OnSnapPositionChangeListener onSnapPositionChangeListener) {
        // Only the four single constants are accepted. Combined values such as START | TOP, or
        // CENTER, throw an exception.
        if (gravity == Gravity.START || gravity == Gravity.END || gravity == Gravity.BOTTOM || gravity == Gravity.TOP) {
            this.snapLastItem = snapLastItem;
            this.gravity = gravity;
            this.onSnapPositionChangeListener = onSnapPositionChangeListener;
            return;
        }
        throw new IllegalArgumentException("Invalid gravity value. Use START | END | BOTTOM | TOP constants");
    }

    /**
     * The true argument in the swapped call stops distanceToEnd and distanceToStart from calling
     * each other forever. Example: a view ending at 900 inside a padded end of 1000 gives -100,
     * which means scrolling back 100 px.
     */
    private int distanceToEnd(View view, OrientationHelper helper, boolean ignoreRtl) {
        if (this.isRtl && !ignoreRtl) {
            return distanceToStart(view, helper, true);
        }
        return helper.getDecoratedEnd(view) - helper.getEndAfterPadding();
    }

    /**
     * START and TOP report the first completely visible position, and END and BOTTOM the last. The
     * result is -1 when no item is fully visible or the manager is not linear.
     */
    int getSnapPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            if (this.gravity == Gravity.START || this.gravity == Gravity.TOP) {
                return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            }
            if (this.gravity == Gravity.END || this.gravity == Gravity.BOTTOM) {
                return ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            }
        }
        return -1;
    }

    /**
     * Example: a view starting at 130 with a padded start of 16 returns 114, the scroll needed to
     * bring its start to the edge.
     */
    private int distanceToStart(View view, OrientationHelper helper, boolean ignoreRtl) {
        if (this.isRtl && !ignoreRtl) {
            return distanceToEnd(view, helper, true);
        }
        return helper.getDecoratedStart(view) - helper.getStartAfterPadding();
    }

    private boolean isLayoutRtl() {
        // Below API 17 layout is treated as LTR. The direction is taken from the default locale
        // rather than from the view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return false;
        }
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * The helper parameter is vertical or horizontal depending on the gravity, despite its name.
     * With reverseLayout, the item nearest the end edge is the first visible position rather than
     * the last.
     */
    private View findEndView(RecyclerView.LayoutManager layoutManager, OrientationHelper verticalHelper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            boolean reverseLayout = linearLayoutManager.getReverseLayout();
            int lastVisibleItem = reverseLayout ? linearLayoutManager.findFirstVisibleItemPosition() : linearLayoutManager.findLastVisibleItemPosition();
            int spanCount = 1;
            if (layoutManager instanceof GridLayoutManager) {
                // This works out to getSpanCount() itself, e.g. 3 gives 1 + 2 = 3. A plain linear manager
                // keeps 1, so the step below moves one row.
                spanCount = 1 + (((GridLayoutManager) layoutManager).getSpanCount() - 1);
            }
            View view = null;
            // -1 means nothing is laid out, for example when the adapter is empty.
            if (lastVisibleItem == -1) {
                return null;
            }
            View child = layoutManager.findViewByPosition(lastVisibleItem);
            // The ratio is the fraction of the end item still on screen. For example, a total
            // space of 1000, a start of 880 and a size of 200 give (1000 - 880) / 200 = 0.6.
            float visibleRatio = ((float) (this.isRtl ? verticalHelper.getDecoratedEnd(child) : verticalHelper.getTotalSpace() - verticalHelper.getDecoratedStart(child))) / ((float) verticalHelper.getDecoratedMeasurement(child));
            boolean atEdge = false;
            // The edge test looks at the opposite end of the list: it is true when the list's
            // first item (or last item, when reversed) is completely visible.
            if (reverseLayout ? linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1 : linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                atEdge = true;
            }
            // Example: a ratio of 0.6 selects the end item itself. A ratio of 0.4 moves on to the
            // step below.
            if (visibleRatio > 0.5f && !atEdge) {
                return child;
            }
            // At the edge, the end item is returned only if last-item snapping is on. Otherwise
            // the result is null and no snap happens.
            if (this.snapLastItem && atEdge) {
                return child;
            }
            // Steps one row back toward the start, a row being spanCount positions.
            // findViewByPosition returns null if that row is not laid out, which cancels the snap.
            if (!atEdge) {
                if (reverseLayout) {
                    lastVisibleItem += spanCount;
                } else {
                    lastVisibleItem -= spanCount;
                }
                view = layoutManager.findViewByPosition(lastVisibleItem);
            }
            return view;
        }
        return null;
    }

    /**
     * Created once and cached, so it stays tied to the first layout manager passed in.
     */
    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (this.horizontalHelper == null) {
            this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return this.horizontalHelper;
    }

    /**
     * Mirror of findEndView for the opposite edge, with the positions, edge test and step
     * direction swapped.
     */
    private View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper verticalHelper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            boolean reverseLayout = linearLayoutManager.getReverseLayout();
            int firstVisibleItem = reverseLayout ? linearLayoutManager.findLastVisibleItemPosition() : linearLayoutManager.findFirstVisibleItemPosition();
            int spanCount = 1;
            if (layoutManager instanceof GridLayoutManager) {
                spanCount = 1 + (((GridLayoutManager) layoutManager).getSpanCount() - 1);
            }
            View view = null;
            if (firstVisibleItem == -1) {
                return null;
            }
            View child = layoutManager.findViewByPosition(firstVisibleItem);
            // The ratio is the fraction of the start item still visible. For example, an end of
            // 130 on an item 200 tall gives 0.65, so that item is chosen.
            float visibleRatio = ((float) (this.isRtl ? verticalHelper.getTotalSpace() - verticalHelper.getDecoratedStart(child) : verticalHelper.getDecoratedEnd(child))) / ((float) verticalHelper.getDecoratedMeasurement(child));
            boolean atEdge = false;
            // The edge test here is true when the last item (or first item, when reversed) is
            // completely visible.
            if (reverseLayout ? linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 : linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                atEdge = true;
            }
            if (visibleRatio > 0.5f && !atEdge) {
                return child;
            }
            if (this.snapLastItem && atEdge) {
                return child;
            }
            // Moves one row further into the list, positive without reverseLayout, to the next row
            // when the first row is less than half visible.
            if (!atEdge) {
                if (reverseLayout) {
                    firstVisibleItem -= spanCount;
                } else {
                    firstVisibleItem += spanCount;
                }
                view = layoutManager.findViewByPosition(firstVisibleItem);
            }
            return view;
        }
        return null;
    }

    /**
     * Created once and cached, like the horizontal helper.
     */
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (this.verticalHelper == null) {
            this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return this.verticalHelper;
    }

    /**
     * TOP and START search from the start side, while BOTTOM and END search from the end side.
     * Non-linear managers get null.
     */
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snapView;
        if (layoutManager instanceof LinearLayoutManager) {
            if (this.gravity == Gravity.TOP) {
                snapView = findStartView(layoutManager, getVerticalHelper(layoutManager));
            } else if (this.gravity == Gravity.BOTTOM) {
                snapView = findEndView(layoutManager, getVerticalHelper(layoutManager));
            } else if (this.gravity == Gravity.START) {
                snapView = findStartView(layoutManager, getHorizontalHelper(layoutManager));
            } else if (this.gravity == Gravity.END) {
                snapView = findEndView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                snapView = null;
            }
        } else {
            snapView = null;
        }
        // SnapScrollListener reports a position after the scroll goes idle only if this flag is
        // still true.
        this.pendingSnap = snapView != null;
        return snapView;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            // Clears any existing fling listener so that SnapHelper's own attach can install its
            // listener without throwing.
            recyclerView.setOnFlingListener(null);
            if (this.gravity == Gravity.START || this.gravity == Gravity.END) {
                // The direction comes from the default locale and is read only at attach time, so
                // a later locale change does not update it.
                this.isRtl = isLayoutRtl();
            }
            // The scroll listener is added only when there is a callback, because its sole job is
            // to report snap positions.
            if (this.onSnapPositionChangeListener != null) {
                recyclerView.addOnScrollListener(this.scrollListener);
            }
        }
    }

    /**
     * START and TOP align the target by its start distance, and every other gravity by its end
     * distance. out[0] is x and out[1] is y, and an axis not handled stays 0.
     */
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            if (this.gravity == Gravity.START) {
                // Passing false lets RTL swap the measurement. In an RTL layout, START then uses
                // the end distance, and END uses the start distance.
                out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager), false);
            } else {
                out[0] = distanceToEnd(targetView, getHorizontalHelper(layoutManager), false);
            }
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            if (this.gravity == Gravity.TOP) {
                out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager), false);
            } else {
                out[1] = distanceToEnd(targetView, getVerticalHelper(layoutManager), false);
            }
        } else {
            out[1] = 0;
        }
        return out;
    }
}
