/*
 * Retry action for BookingActivity: hides the error layout, then calls loadCalendar to run the
 * calendar load again.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final BookingActivity activity;

    RetryClickListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorLayout.setVisibility(View.GONE);
        activity.loadCalendar();
    }
}
