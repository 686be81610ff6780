/*
 * Opens the tour list screen when a home section's button is tapped. The Context is taken from the
 * section config rather than the adapter, and the screen is titled with a fixed string.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.BookingListConfig;
import bradavik.app.amujamu.Activity.MainPage.TourListActivity;

class HandpickedTourClickListener implements View.OnClickListener {
    final SnapHomeAdapter adapter;
    final BookingListConfig tour;

    HandpickedTourClickListener(final SnapHomeAdapter adapter, final BookingListConfig tour) {
        this.adapter = adapter;
        this.tour = tour;
    }

    @Override
    public void onClick(final View v) {
        // The section's own Context starts the activity; the adapter reference is held but not
        // read here.
        final Intent intent = new Intent(tour.getContext(), TourListActivity.class);
        intent.putExtra("TITLE", "Handpicked Tour");
        tour.getContext().startActivity(intent);
    }
}
