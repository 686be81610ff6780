/*
 * Starts the same attemptSubmit path as the enter key listener each time the submit control is
 * clicked.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

class ForgetPasswordSubmitClickListener implements View.OnClickListener {

    final ForgetPasswordActivity activity;

    ForgetPasswordSubmitClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.attemptSubmit();
    }
}
