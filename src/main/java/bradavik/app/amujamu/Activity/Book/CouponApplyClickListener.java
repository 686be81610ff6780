/*
 * Applies the coupon the user typed. The input text is stored as the activity's couponCode and
 * passed to checkCoupon, with field validation turned off.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

class CouponApplyClickListener implements View.OnClickListener {
    final NextLevelBookingActivity activity;

    CouponApplyClickListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.validateFields = false;
        activity.couponCode = activity.couponInput.getText().toString();
        activity.checkCoupon(activity.couponCode);
    }
}
