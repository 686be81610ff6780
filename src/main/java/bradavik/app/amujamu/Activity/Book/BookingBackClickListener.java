/*
 * Sends a click on its view to BookingActivity.onBackPressed, so the view acts like the back
 * button.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

class BookingBackClickListener implements View.OnClickListener {
    final BookingActivity activity;

    BookingBackClickListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
