/*
 * Click handler for a tour section's button that opens TourListActivity titled "Handpicked Tour"
 * from the config's context.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.BookingListConfig;
import bradavik.app.amujamu.Activity.MainPage.TourListActivity;

class TourListClickListener implements View.OnClickListener {
    final HandpickedTourAdapter adapter;
    final BookingListConfig tour;

    TourListClickListener(HandpickedTourAdapter adapter, BookingListConfig tour) {
        this.adapter = adapter;
        this.tour = tour;
    }

    @Override
    public void onClick(View view) {
        // Only the config's context is used; no data from the section goes into the intent, so
        // every section opens the same list title.
        Intent intent = new Intent(tour.getContext(), TourListActivity.class);
        intent.putExtra("TITLE", "Handpicked Tour");
        tour.getContext().startActivity(intent);
    }
}
