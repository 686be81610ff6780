/*
 * Click handler on the dashboard that opens TransactionActivity with an explicit intent. The
 * dashboard is left running underneath, so Back comes back to it.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.content.Intent;
import android.view.View;

class DashboardTransactionClickListener implements View.OnClickListener {
    final DashboardActivity dashboardActivity;

    DashboardTransactionClickListener(DashboardActivity dashboardActivity) {
        this.dashboardActivity = dashboardActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(dashboardActivity, TransactionActivity.class);
        dashboardActivity.startActivity(intent);

    }
}
