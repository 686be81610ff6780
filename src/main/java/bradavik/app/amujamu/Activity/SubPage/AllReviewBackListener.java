/*
 * Back arrow handler for the review list: runs the normal back handling first, then calls finish
 * so AllReviewActivity closes.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.view.View;

class AllReviewBackListener implements View.OnClickListener {

    final AllReviewActivity activity;

    AllReviewBackListener(AllReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
        activity.finish();
    }
}
