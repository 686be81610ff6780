/*
 * Click handler on the account screen that opens the affiliate DashboardActivity with a plain
 * intent; no result is requested, so the account screen gets no callback when it closes.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.Activity.Affiliate.Activity.DashboardActivity;

class MyAccountDashboardClickListener implements View.OnClickListener {

    final MyAccountActivity activity;

    MyAccountDashboardClickListener(MyAccountActivity myAccountActivity) {
        this.activity = myAccountActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DashboardActivity.class);
        activity.startActivity(intent);
    }
}
