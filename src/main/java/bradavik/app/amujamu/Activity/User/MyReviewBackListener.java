/*
 * Back-control click handler for the review list screen: it runs the activity's back-press
 * handling and then also finishes the activity explicitly.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

class MyReviewBackListener implements View.OnClickListener {

    final MyReviewActivity activity;

    MyReviewBackListener(MyReviewActivity myReviewActivity) {
        this.activity = myReviewActivity;
    }

    @Override
    public void onClick(View v) {

        activity.onBackPressed();
        activity.finish();
    }
}
