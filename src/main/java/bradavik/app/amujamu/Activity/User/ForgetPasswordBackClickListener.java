/*
 * Sends every click on the back control to the forget password activity's onBackPressed, with no
 * other effect.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

class ForgetPasswordBackClickListener implements View.OnClickListener {

    final ForgetPasswordActivity activity;

    ForgetPasswordBackClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
