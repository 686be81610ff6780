/*
 * Click handler that only opens the activity's sort dialog through showSortDialog; it starts no
 * request itself.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class TourListRetryClickListener implements View.OnClickListener {
    final TourListActivity activity;

    TourListRetryClickListener(TourListActivity tourListActivity) {
        this.activity = tourListActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showSortDialog();
    }
}
