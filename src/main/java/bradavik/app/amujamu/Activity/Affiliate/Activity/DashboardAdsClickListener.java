/*
 * Click handler on the dashboard that starts AffiliateAdsActivity on top of it. The dashboard
 * itself is not finished, so Back returns to it.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.content.Intent;
import android.view.View;

class DashboardAdsClickListener implements View.OnClickListener {
    final DashboardActivity dashboardActivity;

    DashboardAdsClickListener(DashboardActivity dashboardActivity) {
        this.dashboardActivity = dashboardActivity;
    }

    @Override
    public void onClick(View view) {
        Intent affiliationIntent = new Intent(dashboardActivity, AffiliateAdsActivity.class);
        dashboardActivity.startActivity(affiliationIntent);
    }
}
