/*
 * Toolbar click handler for the tour details screen that behaves like the system back button by
 * calling onBackPressed.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TourDetailsActivity activity;

    BackClickListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
