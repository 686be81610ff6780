package bradavik.app.amujamu.Activity.User;

import android.view.View;

class LeaveReviewClickListener2 implements View.OnClickListener {

    final LeaveAReviewActivity activity;

    LeaveReviewClickListener2(LeaveAReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The review is submitted only when networkChecker.a() is true; otherwise
        // connectionDialog.a() runs.
        if (!activity.networkChecker.a()) {
            activity.connectionDialog.a();
        } else {
            activity.submitReview();
        }
    }
}
