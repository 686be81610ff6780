/*
 * Click handler that only delegates to CustomerSupportActivity.openWhatsApp(); its one piece of
 * state is the activity reference.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.view.View;

class CustomerSupportWhatsAppListener implements View.OnClickListener {

    final CustomerSupportActivity activity;

    CustomerSupportWhatsAppListener(CustomerSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openWhatsApp();
    }
}
