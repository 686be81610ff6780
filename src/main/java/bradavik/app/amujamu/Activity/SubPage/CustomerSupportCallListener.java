/*
 * Click handler that only delegates to CustomerSupportActivity.callSupport(); its one piece of
 * state is the activity reference.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.view.View;

class CustomerSupportCallListener implements View.OnClickListener {

    final CustomerSupportActivity activity;

    CustomerSupportCallListener(CustomerSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.callSupport();
    }
}
