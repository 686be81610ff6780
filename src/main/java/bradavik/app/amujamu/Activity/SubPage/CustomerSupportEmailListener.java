/*
 * Click handler that only delegates to CustomerSupportActivity.sendEmail(); its one piece of state
 * is the activity reference.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.view.View;

class CustomerSupportEmailListener implements View.OnClickListener {

    final CustomerSupportActivity activity;

    CustomerSupportEmailListener(CustomerSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendEmail();
    }
}
