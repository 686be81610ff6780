/*
 * Dialog click handler that finishes WithdrawRequestActivity only when built with finishOnClick
 * true. With false the click leaves the activity open, so one class serves both outcomes.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.content.DialogInterface;

class WithdrawDialogFinishListener implements DialogInterface.OnClickListener {
    final WithdrawRequestActivity activity;
    final boolean finishOnClick;

    WithdrawDialogFinishListener(WithdrawRequestActivity activity, boolean finishOnClick)
    {
        this.activity = activity;
        this.finishOnClick = finishOnClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(this.finishOnClick) {
            this.activity.finish();
        }
    }
}
