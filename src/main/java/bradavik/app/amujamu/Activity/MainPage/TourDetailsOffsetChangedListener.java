/*
 * Listens to app bar offset changes on the tour details screen and switches the collapsing toolbar
 * title between the tour name and a single space.
 */
package bradavik.app.amujamu.Activity.MainPage;

import com.google.android.material.appbar.AppBarLayout;

// Shows the tour title in the collapsing toolbar only while it is fully collapsed.
class TourDetailsOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
    final TourDetailsActivity activity;
    /**
     * Starts true, so the first callback that is not fully collapsed replaces the title with a
     * blank.
     */
    boolean isShow;
    /**
     * Stays -1 until the first callback, then holds getTotalScrollRange from that moment. Later
     * changes to the range are not picked up.
     */
    int scrollRange;

    TourDetailsOffsetChangedListener(TourDetailsActivity tourDetailsActivity) {
        this.activity = tourDetailsActivity;
        this.isShow = true;
        this.scrollRange = -1;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        boolean z = true;
        if (this.scrollRange == -1) {
            this.scrollRange = appBarLayout.getTotalScrollRange();
        }
        // Fully collapsed means the offset equals minus the range. For example, a range of 400 and
        // an offset of -400 sum to 0.
        if (this.scrollRange + verticalOffset == 0) {
            this.activity.collapsingToolbar.setTitle(this.activity.title);
        } else if (this.isShow) {
            this.activity.collapsingToolbar.setTitle(" ");
            z = false;
        } else {
            return;
        }
        this.isShow = z;
    }
}
