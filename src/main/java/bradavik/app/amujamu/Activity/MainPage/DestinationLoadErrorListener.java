package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

import c.b.a.x;
import c.b.a.s.a_2;

/**
 * On failure hides the spinner and shows noResultCard. The error is neither logged nor displayed.
 */
class DestinationLoadErrorListener implements a_2 {
    final DestinationLandingActivity activity;

    DestinationLoadErrorListener(DestinationLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        activity.loadingAnimation.setVisibility(View.GONE);
        activity.noResultCard.setVisibility(View.VISIBLE);
    }
}
