/*
 * Retry handler for the dashboard. While offline it shows the no-connection handler and keeps the
 * no-result card visible. Once online it hides the card and refetches the dashboard for the
 * activity's current affiliateId.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

class DashboardRetryClickListener implements View.OnClickListener {
    final DashboardActivity dashboardActivity;

    DashboardRetryClickListener(DashboardActivity dashboardActivity) {
        this.dashboardActivity = dashboardActivity;
    }

    @Override
    public void onClick(View view) {
        if (!dashboardActivity.networkChecker.isNetworkConnected()) {
            dashboardActivity.noConnectionHandler.show();
            dashboardActivity.noResultCard.setVisibility(View.VISIBLE);
        } else {
            dashboardActivity.noResultCard.setVisibility(View.GONE);
            dashboardActivity.fetchDashboard(dashboardActivity.affiliateId);
        }
    }
}
