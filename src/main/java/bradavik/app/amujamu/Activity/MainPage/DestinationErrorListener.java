package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

import c.b.a.x;
import c.b.a.s.a_2;

/**
 * On failure this only hides the spinner. noResultCard keeps its current visibility.
 */
class DestinationErrorListener implements a_2 {
    final DestinationLandingActivity activity;

    DestinationErrorListener(DestinationLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
