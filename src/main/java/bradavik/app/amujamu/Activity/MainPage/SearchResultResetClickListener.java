/*
 * On click, removes only the destination filter, hides its chip row, and reruns the search with
 * the categories, keyword and other settings kept.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.net.Uri;
import android.view.View;

class SearchResultResetClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchResultResetClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // locations is emptied before the URL is built, so the query sends "&locations=&".
        // selectedChips stays as it is.
        activity.destinationIds.clear();
        activity.destinationNames.clear();
        activity.desChipsLayout.setVisibility(View.GONE);
        activity.locations = "";
        activity.searchTours("https://manage.tours.example/api/v2/search" + "?keyword=" + Uri.encode(activity.keyword) + "&locations=" + activity.locations
                + "&categories=" + SearchResultActivity.encodeQuery(activity.categories) + "&priceRange=" + activity.priceRange + "&minimumRating=" + activity.minimumRating + "&sortBy="
                + activity.sortBy + "&instantBooking=" + activity.instantBooking + "&fullDay=" + activity.fullDay + "&transport=" + activity.transport);
    }
}
