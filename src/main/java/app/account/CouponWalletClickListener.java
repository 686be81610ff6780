/*
 * Opens UserCouponWalletActivity from AccountFragment's coupons row, using the fragment's context.
 * It is started without a request code, so nothing returns to onActivityResult.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.Activity.User.UserCouponWalletActivity;

class CouponWalletClickListener implements View.OnClickListener {
    final AccountFragment fragment;

    CouponWalletClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getContext(), UserCouponWalletActivity.class);
        fragment.startActivity(i);
    }
}
