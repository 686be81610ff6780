/*
 * CoordinatorLayout behavior for a BottomNavigationView. It treats every FrameLayout sibling as a
 * layout dependency and accepts nested scrolls only when the axis is purely vertical. Accepted
 * scrolls then reach the pre-scroll callback, which leaves the consumed array and the view as they
 * are.
 */
package bradavik.app.amujamu.Support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {
    
    public BottomNavigationBehavior() {
    }

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, BottomNavigationView child, View dependency) {
        // Any FrameLayout sibling counts as a dependency. CoordinatorLayout therefore lays out
        // such siblings before this view and notifies the behavior when they change.
        return dependency instanceof FrameLayout;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // The check is an exact equality, so a scroll that reports both axes together is rejected.
        // Once rejected, CoordinatorLayout sends this behavior none of the later nested-scroll
        // calls for that gesture.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View target, int dx, int dy, int[] consumed, int type) {
    }
}
