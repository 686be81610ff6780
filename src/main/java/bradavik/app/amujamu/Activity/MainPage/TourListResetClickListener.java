/*
 * Click handler that returns every filter setting on the tour list to its default and reloads.
 * With a network connection, it reloads the categories and then one of two lists: the featured
 * tours with the button group hidden when the title is "Handpicked Tour", or otherwise the
 * location's tours and price range with the button group shown. Offline, it shows session and the
 * no-result card and leaves the lists as they are.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class TourListResetClickListener implements View.OnClickListener {
    final TourListActivity activity;

    TourListResetClickListener(TourListActivity tourListActivity) {
        this.activity = tourListActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.categoryRecycler.setVisibility(View.GONE);
        this.activity.chipsLayout.setVisibility(View.GONE);
        this.activity.selectedCategories.clear();
        this.activity.selectedCategoryIndices.clear();
        this.activity.categoryFilter = "";
        // Defaults: sort index 0, price bounds 0 to 5700, empty price range and sort key, minimum
        // rating "0", and the three toggles set to 0.
        this.activity.sortIndex = 0;
        this.activity.minPrice = 0;
        this.activity.maxPrice = 5700;
        this.activity.priceRange = "";
        this.activity.minRating = "0";
        this.activity.sortBy = "";
        this.activity.instantBooking = 0;
        this.activity.fullDay = 0;
        this.activity.transport = 0;
        this.activity.clearCategoryButton.setVisibility(View.GONE);
        if (this.activity.support.isNetworkConnected()) {
            this.activity.loadCategories("https://manage.tours.example/api/v2/categories/");
            // The branch depends on an exact, case-sensitive match of the screen title.
            if (this.activity.title.equals("Handpicked Tour")) {
                this.activity.loadTours(1, "Handpicked Tour", "https://manage.tours.example/api/v2/tours/featured");
                this.activity.loadCategories("https://manage.tours.example/api/v2/categories/");
                this.activity.buttonGroupCard.setVisibility(View.GONE);
                return;
            }
            // Loads the location's unfiltered tours endpoint rather than the filter endpoint,
            // since every filter has just been cleared.
            this.activity.loadTours(2, this.activity.title, "https://manage.tours.example/api/v2/locations/" + this.activity.locationId + "/tours");
            this.activity.loadCategories("https://manage.tours.example/api/v2/categories/");
            this.activity.loadPriceRange();
            this.activity.buttonGroupCard.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.session.show();
        this.activity.noResultMoreToursCard.setVisibility(View.VISIBLE);
    }
}
