/*
 * Click handler on the dashboard that opens CommissionReportActivity with an explicit intent. The
 * dashboard stays in the back stack underneath the new screen.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.content.Intent;
import android.view.View;

class DashboardCommissionReportClickListener implements View.OnClickListener {
    final DashboardActivity dashboardActivity;

    DashboardCommissionReportClickListener(DashboardActivity dashboardActivity) {
        this.dashboardActivity = dashboardActivity;
    }

    @Override
    public void onClick(View view) {
        Intent commissionIntent = new Intent(dashboardActivity, CommissionReportActivity.class);
        dashboardActivity.startActivity(commissionIntent);

    }
}
