/*
 * Returns from the success screen to the home screen as the root of a fresh task.
 */
package bradavik.app.amujamu.Activity.Book;

import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.Activity.MainPage.HomeActivity;

class SuccessBookingAltHomeListener implements View.OnClickListener {

    SuccessBookingActivity activity;

    SuccessBookingAltHomeListener(SuccessBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent homeIntent = new Intent(activity, HomeActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK; together they drop the booking
        // screens, so Back cannot return to them.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(homeIntent);
    }
}
