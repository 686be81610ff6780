/*
 * Stores the rating picked on the rating view in TourListActivity.minRating, which later filter
 * reloads send as minimumRating; it does not reload by itself.
 */
package bradavik.app.amujamu.Activity.MainPage;

import com.github.ornolfr.ratingview.RatingView;

class TourListRatingListener implements RatingView.OnRatingChangedListener {
    final TourListActivity activity;

    TourListRatingListener(TourListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChange(float oldRating, float newRating) {
        // Kept as whole-number text, so 3.5 becomes "3".
        activity.minRating = "" + (int) newRating;
    }
}
