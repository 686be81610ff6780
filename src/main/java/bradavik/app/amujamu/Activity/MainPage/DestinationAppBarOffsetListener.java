/*
 * Shows the activity's title in the collapsing toolbar only while the app bar is scrolled all the
 * way up, and shows a blank title at any other offset the AppBarLayout reports.
 */
package bradavik.app.amujamu.Activity.MainPage;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

class DestinationAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final DestinationLandingActivity activity;
    final CollapsingToolbarLayout layout;
    boolean expanded;
    int previousOffset;

    DestinationAppBarOffsetListener(DestinationLandingActivity activity, CollapsingToolbarLayout layout) {
        this.activity = activity;
        this.layout = layout;
        expanded = true;
        previousOffset = -1;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // -1 means the scroll range is not known yet. The first callback stores the total range,
        // and later calls keep that value.
        if (previousOffset == -1) {
            previousOffset = appBarLayout.getTotalScrollRange();
        }

        // With a range of 300, an offset of -300 sums to 0 and shows the title.
        if (previousOffset + verticalOffset == 0) {
            layout.setTitle(activity.title);
            expanded = true;
        } else if (expanded) {
            // The flag makes the blank title get set once each time the bar leaves that position,
            // not on every scroll step.
            layout.setTitle(" ");
            expanded = false;
        }
    }
}
