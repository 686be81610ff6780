/*
 * On click, clears every category and destination filter, hides both chip rows, and reruns the
 * tour search with the keyword, price, rating, sort and option settings kept.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.net.Uri;
import android.view.View;

class SearchResultClearClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchResultClearClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The id list, the name list and the joined categories string are reset together, so the
        // chips, the lists and the query stay in step.
        activity.categoryIds.clear();
        activity.categoryNames.clear();
        activity.catChipsLayout.setVisibility(View.GONE);
        activity.categories = "";

        // selectedChips is cleared here along with the destination lists. The reset listener
        // leaves it as it is.
        activity.selectedChips.clear();
        activity.destinationIds.clear();
        activity.destinationNames.clear();
        activity.desChipsLayout.setVisibility(View.GONE);
        activity.locations = "";

        // The keyword is encoded with Uri.encode and categories with encodeQuery. Other values are
        // appended raw, and the empty locations gives "&locations=&".
        activity.searchTours("https://manage.tours.example/api/v2/search" + "?keyword=" + Uri.encode(activity.keyword) + "&locations=" + activity.locations
                + "&categories=" + SearchResultActivity.encodeQuery(activity.categories) + "&priceRange=" + activity.priceRange + "&minimumRating=" + activity.minimumRating + "&sortBy="
                + activity.sortBy + "&instantBooking=" + activity.instantBooking + "&fullDay=" + activity.fullDay + "&transport=" + activity.transport);
    }
}
