package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

/**
 * Retry card handler. It loads the withdraw form only when online; offline it shows the dialog
 * again and keeps the card visible.
 */
class WithdrawEmptyClickListener implements View.OnClickListener {
    final WithdrawRequestActivity activity;

    WithdrawEmptyClickListener(WithdrawRequestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.connectionDetector.isNetworkConnected()) {
            activity.noNetworkHelper.show();
            activity.noResultCard.setVisibility(View.VISIBLE);
        } else {
            activity.noResultCard.setVisibility(View.GONE);
            activity.createTransaction(activity.affiliateId);
        }
    }
}
