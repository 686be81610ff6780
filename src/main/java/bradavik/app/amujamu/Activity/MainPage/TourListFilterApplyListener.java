/*
 * Applies the filter dialog. It copies the three switch states into TourListActivity as 1 or 0. It
 * then reloads tours with section code 2 from the location filter URL, built from the activity's
 * category, price range, rating, sort and switch fields.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;

class TourListFilterApplyListener implements DialogInterface.OnClickListener {
    final TourListActivity activity;
	final SwitchMaterial instantBookingSwitch;
	final SwitchMaterial fullDaySwitch;
	final SwitchMaterial transportSwitch;

    TourListFilterApplyListener(TourListActivity activity, SwitchMaterial instantBooking, SwitchMaterial fullDay, SwitchMaterial transport) {
        this.activity = activity;
		this.instantBookingSwitch = instantBooking;
		this.fullDaySwitch = fullDay;
		this.transportSwitch = transport;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A checked switch stores 1 and an unchecked one stores 0, matching the query values sent
        // below.
        if(instantBookingSwitch.isChecked()) activity.instantBooking = 1; else activity.instantBooking = 0;
        if(fullDaySwitch.isChecked()) activity.fullDay = 1; else activity.fullDay = 0;
        if(transportSwitch.isChecked()) activity.transport = 1; else activity.transport = 0;

        // For example, priceRange "100-500", a checked instant-booking switch and the other two
        // unchecked give "&priceRange=100-500", then "&instantBooking=1&fullDay=0&transport=0" at
        // the end. Only the category filter passes through encodeQuery.
        activity.loadTours(2, activity.title,
                "https://manage.tourapp.example/api/v2/locations/" + activity.locationId + "/filter?categories=" + TourListActivity.encodeQuery(activity.categoryFilter) + "&priceRange=" + activity.priceRange + "&minimumRating=" + activity.minRating + "&sortBy=" + activity.sortBy + "&instantBooking=" + activity.instantBooking + "&fullDay=" + activity.fullDay + "&transport=" + activity.transport);
        // The clear-category button appears after every apply, whatever filters were chosen.
        activity.clearCategoryButton.setVisibility(View.VISIBLE);
    }
}
