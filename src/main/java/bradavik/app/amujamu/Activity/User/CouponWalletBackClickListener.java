/*
 * Hands every click on the wallet's back control to the activity's onBackPressed, so it acts like
 * the back action.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

class CouponWalletBackClickListener implements View.OnClickListener {

    final UserCouponWalletActivity activity;

    CouponWalletBackClickListener(UserCouponWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
