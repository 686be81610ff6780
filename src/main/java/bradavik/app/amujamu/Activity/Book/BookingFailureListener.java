package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import c.b.a.x;
import c.b.a.s.a_2;

/**
 * Ignores the error's content. It always hides loader and shows errorLayout.
 */
class BookingFailureListener implements a_2 {
    final BookingActivity activity;

    BookingFailureListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {

        activity.loader.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
