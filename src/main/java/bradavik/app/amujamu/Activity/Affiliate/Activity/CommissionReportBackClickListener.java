/*
 * Click handler that calls CommissionReportActivity.onBackPressed, so tapping the view leaves the
 * commission report screen just as the Back key does.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

class CommissionReportBackClickListener implements View.OnClickListener  {
    final CommissionReportActivity commissionReportActivity;

    CommissionReportBackClickListener(CommissionReportActivity commissionReportActivity) {
        this.commissionReportActivity = commissionReportActivity;
    }

    @Override
    public void onClick(View view) {
        commissionReportActivity.onBackPressed();
    }
}
