/*
 * Applies the search filter dialog: on a click it copies three switch states onto the results
 * activity as 1 or 0, builds the search URL from those and the filters the activity already holds,
 * and passes it to searchTours. The activity's keyword, locations, categories, priceRange,
 * minimumRating and sortBy must be set before the click, because they are read as they stand.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.content.DialogInterface;
import android.net.Uri;

import com.google.android.material.switchmaterial.SwitchMaterial;

class SearchFilterApplyListener implements DialogInterface.OnClickListener {
    final SearchResultActivity activity;
    final SwitchMaterial instantBookingSwitch;
    final SwitchMaterial fullDaySwitch;
    final SwitchMaterial transportSwitch;

    SearchFilterApplyListener(SearchResultActivity activity, SwitchMaterial instantBookingSwitch, SwitchMaterial fullDaySwitch, SwitchMaterial transportSwitch) {
        this.activity = activity;
        this.instantBookingSwitch = instantBookingSwitch;
        this.fullDaySwitch = fullDaySwitch;
        this.transportSwitch = transportSwitch;
    }

    /**
     * The which argument is never checked, so any dialog button wired to this listener runs the
     * search.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Each switch overwrites the activity's previous value on every click: checked gives 1,
        // unchecked gives 0.
        if (instantBookingSwitch.isChecked()) {
            activity.instantBooking = 1;
        } else {
            activity.instantBooking = 0;
        }

        if (fullDaySwitch.isChecked()) {
            activity.fullDay = 1;
        } else {
            activity.fullDay = 0;
        }

        if (transportSwitch.isChecked()) {
            activity.transport = 1;
        } else {
            activity.transport = 0;
        }

        // The keyword and locations pass through Uri.encode and categories through encodeQuery; the
        // three switch values go in as 1 or 0.
        String searchUrl = "https://backend.travelsite.example/api/v2/search?keyword=" + Uri.encode(activity.keyword) +
                "&locations=" + Uri.encode(activity.locations) + "&categories=" + SearchResultActivity.encodeQuery(activity.categories) +
                "&priceRange=" + activity.priceRange + "&minimumRating=" + activity.minimumRating +
                "&sortBy=" + activity.sortBy + "&instantBooking=" + activity.instantBooking +
                "&fullDay=" + activity.fullDay + "&transport=" + activity.transport;
        // priceRange, minimumRating and sortBy are appended as they are, e.g. a priceRange of
        // "10-250" goes in as &priceRange=10-250.
        activity.searchTours(searchUrl);
    }
}
