/*
 * Toolbar navigation handler that calls onBackPressed on the WithdrawRequestActivity it was built
 * with, so the arrow acts like the back key.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

class WithdrawBackClickListener implements View.OnClickListener {
    final WithdrawRequestActivity activity;

    WithdrawBackClickListener(WithdrawRequestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
