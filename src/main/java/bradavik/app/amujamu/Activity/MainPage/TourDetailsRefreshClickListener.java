/*
 * Retry handler for the tour details screen. With a network connection, it hides the content
 * sections and the no-result card and requests the tour, its packages and its recommended tours
 * from endpoints built from activity.tourId. Without a connection, it shows the connection error
 * handler and makes the no-result card visible.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class TourDetailsRefreshClickListener implements View.OnClickListener {
    final TourDetailsActivity activity;

    TourDetailsRefreshClickListener(TourDetailsActivity tourDetailsActivity) {
        this.activity = tourDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.connectivityChecker.isNetworkConnected()) {
            this.activity.noResultCard.setVisibility(View.GONE);
            this.activity.fullContent.setVisibility(View.GONE);
            this.activity.toolbarShadow.setVisibility(View.GONE);
            this.activity.headerContent.setVisibility(View.GONE);
            this.activity.footerContent.setVisibility(View.GONE);
            this.activity.noResultCard.setVisibility(View.GONE);
            // All three requests start together and build their endpoints from the current tourId,
            // so it must already be set.
            this.activity.loadTourByUrl("https://manage.tours.example/api/v2/tours/" + this.activity.tourId);
            this.activity.fetchJson("https://manage.tours.example/api/v2/tours/" + this.activity.tourId + "/packages");
            this.activity.fetchTourWithLoader("https://manage.tours.example/api/v2/tours/" + this.activity.tourId + "/recommended");
            return;
        }
        this.activity.connectionErrorHandler.show();
        this.activity.noResultCard.setVisibility(View.VISIBLE);
    }
}
