/*
 * Forwards a click to the activity's submitWithdrawForm, keeping no state besides the activity it
 * was built with.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

class WithdrawSubmitClickListener implements View.OnClickListener {
    final WithdrawRequestActivity activity;

    WithdrawSubmitClickListener(WithdrawRequestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.submitWithdrawForm();
    }
}
