/*
 * Sends a click on its view to the activity's back handling, as if the system back key were
 * pressed.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class DestinationBackClickListener implements View.OnClickListener {
    final DestinationLandingActivity activity;

    DestinationBackClickListener(DestinationLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
