/*
 * Sends any click to the saved-payments activity's onBackPressed, so it behaves like the system
 * back action.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

class SavePaymentsBackClickListener implements View.OnClickListener {
    final SavePaymentsActivity activity;

    SavePaymentsBackClickListener(SavePaymentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
