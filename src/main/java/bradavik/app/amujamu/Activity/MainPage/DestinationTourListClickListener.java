/*
 * Opens TourListActivity for the current location. It passes the activity's title under "TITLE"
 * and the location id under "id", so the receiving screen must read those exact keys.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.content.Intent;
import android.view.View;

class DestinationTourListClickListener implements View.OnClickListener {
    final DestinationLandingActivity activity;

    DestinationTourListClickListener(DestinationLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, TourListActivity.class);
        intent.putExtra("TITLE", activity.title);
        intent.putExtra("id", activity.locationId);
        activity.startActivity(intent);
    }
}
