/*
 * Handles the filter button in TourListActivity. When offline, it shows the session dialog and the
 * no-result card. When online, it loads categories and chooses the source by title: "Handpicked
 * Tour" loads the global featured list, and anything else loads this location's tours and price
 * range.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class TourListFilterButtonListener implements View.OnClickListener {
    final TourListActivity activity;

    TourListFilterButtonListener(TourListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No request is queued while offline.
        if (!activity.support.isNetworkConnected()) {
            activity.session.show();
            activity.noResultMoreToursCard.setVisibility(View.VISIBLE);
        } else {
            activity.loadCategories("https://manage.tourapp.example/api/v2/categories/");
            // The title must equal "Handpicked Tour" exactly. Any other title takes the location
            // branch.
            if(activity.title.equals("Handpicked Tour")) {
                activity.loadTours(1, "Handpicked Tour", "https://manage.tourapp.example/api/v2/tours/featured");
                activity.loadCategories("https://manage.tourapp.example/api/v2/categories/");
                // The button group is hidden for the featured list and shown for location tours.
                activity.buttonGroupCard.setVisibility(View.GONE);
            } else {
                activity.loadTours(2, activity.title, "https://manage.tourapp.example/api/v2/locations/" + activity.locationId + "/tours");
                activity.loadCategories("https://manage.tourapp.example/api/v2/categories/");
                activity.loadPriceRange();
                activity.buttonGroupCard.setVisibility(View.VISIBLE);
            }
        }
    }
}
