/*
 * Click handler that only opens the activity's filter dialog through showFilterDialog; it starts
 * no request itself.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class TourListReloadClickListener implements View.OnClickListener {
    final TourListActivity activity;

    TourListReloadClickListener(TourListActivity tourListActivity) {
        this.activity = tourListActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showFilterDialog();
    }
}
