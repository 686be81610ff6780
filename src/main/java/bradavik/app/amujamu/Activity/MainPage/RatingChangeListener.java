package bradavik.app.amujamu.Activity.MainPage;

import com.github.ornolfr.ratingview.RatingView;

class RatingChangeListener implements RatingView.a_2 {
    final SearchResultActivity activity;

    RatingChangeListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(float ratio, float value) {
        // The rating is cut to a whole number and kept as text, so 3.5 becomes "3".
        activity.minimumRating = "" + (int) value;
    }
}
