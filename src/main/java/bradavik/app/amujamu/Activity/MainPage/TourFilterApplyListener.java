/*
 * Confirm handler for the category dialog: it reads the activity's two parallel selection lists,
 * writes the filter string and chip items back into that same activity, and starts a filtered
 * reload through loadTours.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

import app.model.TourFilterItem;

/**
 * OK in the category dialog: rebuilds the category filter, e.g. "Food,Hiking,", and its chips,
 * then reloads the location's tours with every current filter.
 */
class TourFilterApplyListener implements DialogInterface.OnClickListener {
    final TourListActivity activity;

    TourFilterApplyListener(TourListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both are rebuilt from scratch, so deselected categories drop out; with nothing selected
        // the filter is the empty string.
        activity.categoryFilter = "";
        activity.categoryItems = new ArrayList<>();
        // selectedCategories and selectedCategoryIndices pair up by position, so index i of one
        // must match index i of the other.
        for (int i = 0; i < activity.selectedCategories.size(); i++) {
            activity.categoryFilter += activity.selectedCategories.get(i) + ",";
            activity.categoryItems.add(new TourFilterItem(activity.selectedCategoryIndices.get(i), activity.selectedCategories.get(i), "category"));
        }
        // The query carries every current filter field, so choices made in the sort, rating and
        // other controls survive a category change.
        activity.loadTours(2, activity.title, "https://manage.tourbooking.example/api/v2/locations/" + activity.locationId + "/filter?categories=" + TourListActivity.encodeQuery(activity.categoryFilter) + "&priceRange=" + activity.priceRange + "&minimumRating=" + activity.minRating + "&sortBy=" + activity.sortBy + "&instantBooking=" + activity.instantBooking + "&fullDay=" + activity.fullDay + "&transport=" + activity.transport);
        if (activity.categoryItems.size() > 0) {
            activity.clearCategoryButton.setVisibility(View.VISIBLE);
            activity.categoryRecycler.setVisibility(View.VISIBLE);
            activity.chipsLayout.setVisibility(View.VISIBLE);
            activity.categoryAdapter.setData(activity.categoryItems, activity);
            activity.categoryRecycler.setAdapter(activity.categoryAdapter);
            activity.categoryAdapter.notifyDataSetChanged();
        } else {
            // With no category left, only the chips row is hidden; clearCategoryButton and
            // categoryRecycler keep their last visibility.
            activity.chipsLayout.setVisibility(View.GONE);
        }
    }
}
