/*
 * Retry button on the search results screen. With no network, it shows the no-connection dialog
 * and keeps the error view visible. Otherwise it reloads the price range, locations and
 * categories, and reruns the keyword search.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.net.Uri;
import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    RetryClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorSearchResult.setVisibility(View.GONE);
        if (!activity.networkChecker.isNetworkConnected()) {
            activity.noNetworkHandler.show();
            activity.errorSearchResult.setVisibility(View.VISIBLE);
        } else {
            activity.fetchPriceRange();
            activity.fetchLocations("https://manage.tourbooking.example/api/v2/locations/");
            activity.fetchCategories("https://manage.tourbooking.example/api/v2/categories/");
            // This search sends only the URL-encoded keyword, without the current filters or sort.
            activity.searchTours("https://manage.tourbooking.example/api/v2/search?keyword="+Uri.encode(activity.keyword));
            activity.errorSearchResult.setVisibility(View.GONE);
        }
    }
}
