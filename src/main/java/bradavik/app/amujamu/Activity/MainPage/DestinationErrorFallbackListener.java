package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

import c.b.a.x;
import c.b.a.s.a_2;

/**
 * On failure hides the spinner and shows noResultCard. Nothing is retried automatically.
 */
class DestinationErrorFallbackListener implements a_2 {
    final DestinationLandingActivity activity;

    DestinationErrorFallbackListener(DestinationLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        activity.loadingAnimation.setVisibility(View.GONE);
        activity.noResultCard.setVisibility(View.VISIBLE);
    }
}
