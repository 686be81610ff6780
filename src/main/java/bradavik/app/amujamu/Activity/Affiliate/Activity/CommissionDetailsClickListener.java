package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

/**
 * Holds the filters of one commission entry, so a click refetches details for that status, month,
 * year and reference.
 */
class CommissionDetailsClickListener implements View.OnClickListener {
    final CommissionDetailsActivity commissionDetailsActivity;
    final String status;
    final String month;
    final String year;
    final String reference;

    CommissionDetailsClickListener(CommissionDetailsActivity commissionDetailsActivity, String status, String month, String year, String reference) {
        this.commissionDetailsActivity = commissionDetailsActivity;
        this.status = status;
        this.month = month;
        this.year = year;
        this.reference = reference;
    }

    @Override
    public void onClick(View view) {
        commissionDetailsActivity.fetchCommissionDetails(status,month,year,reference);
    }
}
