/*
 * Click handler that passes every tap straight to TourListActivity.showCategoryDialog and keeps no
 * state of its own.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

/**
 * Opens the category dialog.
 */
class TourListCategoryClickListener implements View.OnClickListener {
    final TourListActivity activity;

    TourListCategoryClickListener(TourListActivity tourListActivity) {
        this.activity = tourListActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showCategoryDialog();
    }
}
