/*
 * Sends a click on its view to NextLevelBookingActivity.onBackPressed, so the view acts like the
 * back button.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

class NextLevelBackClickListener implements View.OnClickListener {
    final NextLevelBookingActivity activity;

    NextLevelBackClickListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
