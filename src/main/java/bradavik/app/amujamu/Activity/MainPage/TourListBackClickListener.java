/*
 * Toolbar navigation handler that forwards to the activity's onBackPressed.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class TourListBackClickListener implements View.OnClickListener {
    final TourListActivity activity;

    TourListBackClickListener(TourListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
