package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

/**
 * Bound to the withdraw screen, but a click takes no action.
 */
class WithdrawEmptyClickListener implements View.OnClickListener {
    final WithdrawRequestActivity activity;

    WithdrawEmptyClickListener(WithdrawRequestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
