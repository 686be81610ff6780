package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import c.b.a.x;
import c.b.a.s.a_2;

/**
 * Any error only hides the spinner. No message or error view is shown.
 */
class HideProgressErrorListener implements a_2 {
    final NextLevelBookingActivity activity;

    HideProgressErrorListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
