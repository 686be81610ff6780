package bradavik.app.amujamu.Activity.Book;

import android.view.View;

/**
 * Works on BookingActivity, not NextLevelBookingActivity, and only hides its loader.
 */
class BookingHideErrorListener implements c.b.a.s.a_2 {
    final BookingActivity activity;

    BookingHideErrorListener(BookingActivity bookingActivity) {
        this.activity = bookingActivity;
    }

    public void a(c.b.a.x error) {
        this.activity.loader.setVisibility(View.GONE);
    }
}
