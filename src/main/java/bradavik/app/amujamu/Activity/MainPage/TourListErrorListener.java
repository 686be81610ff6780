package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class TourListErrorListener implements c.b.a.s.a_2 {
    final TourListActivity activity;

    TourListErrorListener(TourListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.a.x error) {
        // Any request error only hides the loading animation.
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
