/*
 * Sort choice handler for search results: records the tapped sort tag, reruns the search with
 * every current filter, then closes the dialog.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.content.DialogInterface;
import android.net.Uri;

class SearchSortClickListener implements DialogInterface.OnClickListener {
    final SearchResultActivity activity;
    final String[] categories;

    SearchSortClickListener(SearchResultActivity activity, String[] categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes the tag array given at construction, so that array's order must match the
        // items the dialog lists.
        activity.sortBy = categories[which];
        // Keyword and locations go through Uri.encode, and categories only through encodeQuery,
        // which escapes spaces and ampersands. The price, rating, sort and flag values are
        // appended as they are.
        activity.searchTours("https://manage.tourbooking.example/api/v2/search?keyword=" + Uri.encode(activity.keyword) + "&locations=" + Uri.encode(activity.locations) +
                "&categories=" + SearchResultActivity.encodeQuery(activity.categories) + "&priceRange=" + activity.priceRange + "&minimumRating=" + activity.minimumRating + "&sortBy=" + activity.sortBy +
                "&instantBooking=" + activity.instantBooking + "&fullDay=" + activity.fullDay + "&transport=" + activity.transport);
        dialog.dismiss();
    }
}
