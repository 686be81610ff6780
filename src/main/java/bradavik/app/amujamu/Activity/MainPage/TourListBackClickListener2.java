package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

/**
 * Opens the category dialog.
 */
class TourListBackClickListener2 implements View.OnClickListener {
    final TourListActivity activity;

    TourListBackClickListener2(TourListActivity tourListActivity) {
        this.activity = tourListActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showCategoryDialog();
    }
}
