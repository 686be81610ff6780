package bradavik.app.amujamu.Activity.User;

import android.view.View;

class SubmitReviewClickListener implements View.OnClickListener {

    final LeaveAReviewActivity activity;

    SubmitReviewClickListener(LeaveAReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The review is submitted only when networkHelper.isNetworkConnected() is true; otherwise
        // noInternetDialog.show() runs.
        if (!activity.networkHelper.isNetworkConnected()) {
            activity.noInternetDialog.show();
        } else {
            activity.submitReview();
        }
    }
}
