/*
 * Click handler that calls DashboardActivity.onBackPressed, so tapping the view leaves the
 * dashboard the same way the Back key does.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

class DashboardBackClickListener implements View.OnClickListener {
    final DashboardActivity dashboardActivity;

    DashboardBackClickListener(DashboardActivity dashboardActivity) {
        this.dashboardActivity = dashboardActivity;
    }

    @Override
    public void onClick(View view) {
        dashboardActivity.onBackPressed();
    }
}
