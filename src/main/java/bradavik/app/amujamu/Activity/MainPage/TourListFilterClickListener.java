/*
 * Click handler that clears every selected category and hides the chip row. It reloads the
 * location's tours through the filter endpoint with an empty category filter. The current price
 * range, rating, sort, instant-booking, full-day and transport settings are kept.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class TourListFilterClickListener implements View.OnClickListener {
    final TourListActivity activity;

    TourListFilterClickListener(TourListActivity tourListActivity) {
        this.activity = tourListActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectedCategoryIndices.clear();
        this.activity.selectedCategories.clear();
        this.activity.chipsLayout.setVisibility(View.GONE);
        this.activity.categoryFilter = "";
        // categoryFilter is cleared before the URL is built, so the categories parameter is the
        // encoded empty string. The other parameters are appended as they stand.
        this.activity.loadTours(2, this.activity.title, "https://manage.tours.example/api/v2/locations/" + this.activity.locationId + "/filter?categories=" + TourListActivity.encodeQuery(this.activity.categoryFilter) + "&priceRange=" + this.activity.priceRange + "&minimumRating=" + this.activity.minRating + "&sortBy=" + this.activity.sortBy + "&instantBooking=" + this.activity.instantBooking + "&fullDay=" + this.activity.fullDay + "&transport=" + this.activity.transport);
    }
}
