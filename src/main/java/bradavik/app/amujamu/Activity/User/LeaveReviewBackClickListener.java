/*
 * Routes every click on the review screen's back control to the activity's onBackPressed and
 * nothing else.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

class LeaveReviewBackClickListener implements View.OnClickListener {

    final LeaveAReviewActivity activity;

    LeaveReviewBackClickListener(LeaveAReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
