/*
 * Toolbar navigation handler for CustomerSupportActivity: runs the activity's back handling, then
 * finishes the activity so the screen closes.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.view.View;

class CustomerSupportBackListener implements View.OnClickListener {

    final CustomerSupportActivity activity;

    CustomerSupportBackListener(CustomerSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
        activity.finish();
    }
}
