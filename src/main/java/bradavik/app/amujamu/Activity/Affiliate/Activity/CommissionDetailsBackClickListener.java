/*
 * Click handler for the commission details screen. It calls
 * CommissionDetailsActivity.onBackPressed, so tapping the view behaves the same as pressing the
 * system Back key.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

class CommissionDetailsBackClickListener implements View.OnClickListener {
    final CommissionDetailsActivity commissionDetailsActivity;

    CommissionDetailsBackClickListener(CommissionDetailsActivity commissionDetailsActivity) {
        this.commissionDetailsActivity = commissionDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        commissionDetailsActivity.onBackPressed();
    }
}
