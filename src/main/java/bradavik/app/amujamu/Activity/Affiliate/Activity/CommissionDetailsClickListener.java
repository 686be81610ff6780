package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

/**
 * Holds the filters of one commission entry, so a click refetches details for that commission id,
 * status, year and month.
 */
class CommissionDetailsClickListener implements View.OnClickListener {
    final CommissionDetailsActivity commissionDetailsActivity;
    final String commissionId;
    final String status;
    final String year;
    final String month;

    CommissionDetailsClickListener(CommissionDetailsActivity commissionDetailsActivity, String commissionId, String status, String year, String month) {
        this.commissionDetailsActivity = commissionDetailsActivity;
        this.commissionId = commissionId;
        this.status = status;
        this.year = year;
        this.month = month;
    }

    @Override
    public void onClick(View view) {
        commissionDetailsActivity.fetchCommissionDetails(commissionId,status,year,month);
    }
}
