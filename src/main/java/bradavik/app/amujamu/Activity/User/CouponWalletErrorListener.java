/*
 * Handles a failed coupon wallet request by hiding the loading animation and showing the no-result
 * layout. The error is not inspected, so every failure looks the same.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class CouponWalletErrorListener implements ErrorListener {

    final UserCouponWalletActivity activity;

    CouponWalletErrorListener(UserCouponWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingAnimation.setVisibility(View.GONE);
        activity.noResultLayout.setVisibility(View.VISIBLE);
    }
}
