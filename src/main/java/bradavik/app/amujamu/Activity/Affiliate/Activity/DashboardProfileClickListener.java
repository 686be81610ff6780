/*
 * Click handler on the dashboard that opens AffiliateProfileActivity with an explicit intent. The
 * dashboard stays open beneath it, so Back returns there.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.content.Intent;
import android.view.View;

class DashboardProfileClickListener implements View.OnClickListener {
    final DashboardActivity dashboardActivity;

    DashboardProfileClickListener(DashboardActivity dashboardActivity) {
        this.dashboardActivity = dashboardActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(dashboardActivity, AffiliateProfileActivity.class);
        dashboardActivity.startActivity(intent);
    }
}
