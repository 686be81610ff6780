package bradavik.app.amujamu.Activity.User;

import android.view.View;

class CouponWalletRefreshClickListener implements View.OnClickListener {

    final UserCouponWalletActivity activity;

    CouponWalletRefreshClickListener(UserCouponWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Offline, the no-result layout is shown along with connectionDialog.show(). Otherwise
        // coupons reload from the fixed mycoupons address.
        if (!activity.networkChecker.isNetworkConnected()) {
            activity.connectionDialog.show();
            activity.noResultLayout.setVisibility(View.VISIBLE);
        } else {
            String url = "https://manage.booking-service.example/api/v2/user/mycoupons";
            activity.loadCoupons(url);
        }
    }
}
