package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import c.b.a.x;
import c.b.a.s.a_2;

/**
 * Same handling for every error: hide loader and show errorLayout, which RetryClickListener hides
 * again.
 */
class BookingErrorListener2 implements a_2 {
    final BookingActivity activity;

    BookingErrorListener2(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {

        activity.loader.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
