/*
 * Retries loading a location screen on click. With no network connection, it shows the no-internet
 * dialog and keeps the no-result card visible. Otherwise, it hides the card and starts every
 * request again: the location details, four tour sections and the nearby section.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

import app.adapter.HandpickedTourAdapter;

class DestinationRetryClickListener implements View.OnClickListener {
    final DestinationLandingActivity activity;

    DestinationRetryClickListener(DestinationLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.networkHelper.isNetworkConnected()) {
            activity.noInternetDialog.show();
            activity.noResultCard.setVisibility(View.VISIBLE);
        } else {
            activity.noResultCard.setVisibility(View.GONE);
            // A new adapter is installed first, so the sections added by the new responses do not
            // stack on top of those from the earlier load.
            activity.adapter = new HandpickedTourAdapter();
            activity.fetchLocationDetails("https://manage.tours.example/api/v2/locations/" + activity.locationId);
            // Each call gets its own section type and title, and every URL is built from
            // locationId.
            activity.fetchTourSectionAndHideList(2, "Handpicked Tours", "https://manage.tours.example/api/v2/locations/" + activity.locationId + "/tours/featured");
            activity.fetchTourSectionAndHideList(3, "Best Selling Tours", "https://manage.tours.example/api/v2/locations/" + activity.locationId + "/tours/bestselling");
            activity.fetchTourSectionAndHideList(4, "Discounted Tours", "https://manage.tours.example/api/v2/locations/" + activity.locationId + "/tours/discounted");
            activity.fetchTourSectionAndHideList(5, "Things to do in " + activity.title, "https://manage.tours.example/api/v2/locations/" + activity.locationId + "/tours");
            activity.fetchTourSection(0, "Near By Destination", "https://manage.tours.example/api/v2/locations/" + activity.locationId + "/nearby");
        }
    }
}
