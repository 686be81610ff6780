/*
 * Saves the rating view's chosen value on the search screen as a truncated integer string, e.g.
 * 3.5 becomes "3", for minimumRating.
 */
package bradavik.app.amujamu.Activity.MainPage;

import com.github.ornolfr.ratingview.RatingView;

class RatingChangeListener implements RatingView.OnRatingChangedListener {
    final SearchResultActivity activity;

    RatingChangeListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChange(float ratio, float value) {
        activity.minimumRating = "" + (int) value;
    }
}
