/*
 * Retry handler: checks connectivity again and, when online, reloads the review for the activity's
 * stored bookingId and packId.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

class MyReviewRetryClickListener implements View.OnClickListener {
    final MyReviewActivity activity;

    MyReviewRetryClickListener(MyReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.noResultCard.setVisibility(View.GONE);
        // When offline, shows the no-internet dialog and puts the card back so that the user can
        // tap again.
        if (!this.activity.networkHelper.isNetworkConnected()) {
            this.activity.noInternetDialog.show();
            this.activity.noResultCard.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.noResultCard.setVisibility(View.GONE);
        this.activity.loadReview(this.activity.bookingId, this.activity.packId);
    }
}
