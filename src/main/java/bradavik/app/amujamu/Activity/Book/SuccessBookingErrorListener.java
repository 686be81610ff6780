package bradavik.app.amujamu.Activity.Book;

import android.view.View;
import android.widget.Toast;

/**
 * Every error is shown as a connection problem, whatever the real cause.
 */
class SuccessBookingErrorListener implements c.b.a.s.a_2 {

    SuccessBookingActivity activity;

    SuccessBookingErrorListener(SuccessBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.a.x error) {
        c.b.a.y.a(c.b.a.y.a, "Error: " + error.getMessage());
        Toast.makeText(activity.getApplicationContext(),
                "No Internet Connection", Toast.LENGTH_SHORT).show();
        // The loader is hidden, but contentLayout stays hidden.
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
