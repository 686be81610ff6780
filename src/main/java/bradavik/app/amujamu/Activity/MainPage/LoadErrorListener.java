package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

/**
 * On a failed request only the loader is hidden; no other view changes.
 */
class LoadErrorListener implements c.b.a.s.a_2 {
    final TourDetailsActivity activity;

    LoadErrorListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.a.x error) {
        activity.loader.setVisibility(View.GONE);
    }
}
