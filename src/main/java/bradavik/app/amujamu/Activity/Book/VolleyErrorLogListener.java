package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import c.b.a.x;
import c.b.a.y;
import c.b.a.s.a_2;

class VolleyErrorLogListener implements a_2 {
    final BookingActivity activity;

    VolleyErrorLogListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        // Logs the error message, then hides loader and shows errorLayout, from which
        // RetryClickListener can reload.
        y.a(y.a, "Error: " + error.getMessage());
        activity.loader.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
