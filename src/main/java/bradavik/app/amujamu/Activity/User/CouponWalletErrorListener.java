package bradavik.app.amujamu.Activity.User;

import android.view.View;

import c.b.a.s.a_2;
import c.b.a.x;

class CouponWalletErrorListener implements a_2 {

    final UserCouponWalletActivity activity;

    CouponWalletErrorListener(UserCouponWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        activity.loadingAnimation.setVisibility(View.GONE);
        activity.noResultLayout.setVisibility(View.VISIBLE);
    }
}
