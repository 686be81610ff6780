/*
 * Copies each new rating into the review activity's rating field, cutting off the fraction, so 3.5
 * is stored as 3; oldValue is ignored.
 */
package bradavik.app.amujamu.Activity.User;

import com.github.ornolfr.ratingview.RatingView;

class ReviewRatingChangeListener implements RatingView.OnRatingChangedListener {

    final LeaveAReviewActivity activity;

    ReviewRatingChangeListener(LeaveAReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChange(float oldValue, float newValue) {
        activity.rating = (int) newValue;
    }
}
