/*
 * Reloads the booking calendar when its view is tapped, passing the work entirely to the
 * activity's loadCalendar.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

class BookingRefreshClickListener implements View.OnClickListener {
    final BookingActivity activity;

    BookingRefreshClickListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadCalendar();
    }
}
