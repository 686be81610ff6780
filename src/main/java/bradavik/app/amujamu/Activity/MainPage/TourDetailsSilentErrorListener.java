package bradavik.app.amujamu.Activity.MainPage;

import c.b.a.x;
import c.b.a.s.a_2;

/**
 * Ignores failures entirely. No view or field changes on error.
 */
class TourDetailsSilentErrorListener implements a_2 {
    final TourDetailsActivity activity;

    TourDetailsSilentErrorListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {

    }
}
