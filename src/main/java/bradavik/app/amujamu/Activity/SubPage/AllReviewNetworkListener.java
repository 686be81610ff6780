package bradavik.app.amujamu.Activity.SubPage;

import android.view.View;

/**
 * Retry on the no-result card: offline it shows the dialog again, online it reloads the reviews.
 */
class AllReviewNetworkListener implements View.OnClickListener {

    final AllReviewActivity activity;

    AllReviewNetworkListener(AllReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.networkChecker.isNetworkConnected()) {
            activity.noInternetView.show();
        } else {
            activity.loadReviews(activity.offset, activity.pageSize);
            activity.noResultCard.setVisibility(View.GONE);
        }
    }
}
