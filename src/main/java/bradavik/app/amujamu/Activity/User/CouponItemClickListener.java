package bradavik.app.amujamu.Activity.User;

import android.view.View;

import app.model.TripItem;

class CouponItemClickListener implements View.OnClickListener {

    final UserCouponWalletActivity activity;

    CouponItemClickListener(UserCouponWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The coupons index is couponAdapter.getRealPosition of the picker's current item, not the raw picker
        // position.
        int itemNo = activity.couponAdapter.getRealPosition(activity.itemPicker.getCurrentItem());
        TripItem tripItem = activity.coupons.get(itemNo);
        activity.copyCouponCode(tripItem);
    }
}
