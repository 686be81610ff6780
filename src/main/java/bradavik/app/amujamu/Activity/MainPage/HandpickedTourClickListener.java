/*
 * Clicking hides the tour list's no-result layout and asks the activity to load tours, passing 1,
 * the title "Handpicked Tour" and the featured-tours endpoint.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class HandpickedTourClickListener implements View.OnClickListener {
    final TourListActivity activity;

    HandpickedTourClickListener(TourListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noResultLayout.setVisibility(View.GONE);
        activity.loadTours(1, "Handpicked Tour", "https://backend.travelsite.example/api/v2/tours/featured");
    }
}
