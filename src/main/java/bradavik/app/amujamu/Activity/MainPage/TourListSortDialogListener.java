package bradavik.app.amujamu.Activity.MainPage;

import android.content.DialogInterface;

/**
 * Applies the chosen sort tag, which sits parallel to the dialog labels, and reloads the
 * location's tours with every current filter.
 */
class TourListSortDialogListener implements DialogInterface.OnClickListener {
    final TourListActivity activity;
    final String[] tags;

    TourListSortDialogListener(TourListActivity activity, String[] tags) {
        this.activity = activity;
        this.tags = tags;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sortBy = tags[which];
        activity.loadTours(2, activity.title, "https://manage.tourbooking.example/api/v2/locations/" + activity.locationId + "/filter?categories=" + TourListActivity.encodeQuery(activity.categoryFilter) + "&priceRange=" + activity.priceRange + "&minimumRating=" + activity.minRating + "&sortBy=" + activity.sortBy + "&instantBooking=" + activity.instantBooking + "&fullDay=" + activity.fullDay + "&transport=" + activity.transport);
        dialog.dismiss();
    }
}
