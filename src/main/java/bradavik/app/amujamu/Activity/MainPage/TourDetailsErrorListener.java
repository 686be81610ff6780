package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

/**
 * When the details request fails, it logs the message, hides the loader and shows the no-result
 * card.
 */
class TourDetailsErrorListener implements c.b.a.s.a_2 {
    final TourDetailsActivity activity;

    TourDetailsErrorListener(TourDetailsActivity tourDetailsActivity) {
        this.activity = tourDetailsActivity;
    }

    @Override
    public void a(c.b.a.x error) {
        c.b.a.y.a(c.b.a.y.a, "Error: " + error.getMessage());
        this.activity.loader.setVisibility(View.GONE);
        this.activity.noResultCard.setVisibility(View.VISIBLE);
    }
}
