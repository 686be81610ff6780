/*
 * Removes an applied coupon. It re-enables the coupon input, clears the code and shows the
 * undiscounted netPayable amount. It also blanks the stored JSONCoupon in session preferences and
 * swaps the remove button for the apply button. Finally it resubmits the booking without field
 * validation.
 */
package bradavik.app.amujamu.Activity.Book;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class CouponRemoveClickListener implements View.OnClickListener {
    final NextLevelBookingActivity activity;

    CouponRemoveClickListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.couponInput.setEnabled(true);
        activity.couponCode = "";
        activity.payableValue.setText(activity.currency + " " + String.valueOf(activity.netPayable));

        Toast.makeText(activity.getApplicationContext(), "Coupon removed", Toast.LENGTH_SHORT).show();

        SharedPreferences.Editor edit = activity.sessionPrefs.edit();
        edit.putString("JSONCoupon", "");
        edit.apply();
        activity.validateFields = false;

        activity.removeCouponButton.setVisibility(View.GONE);
        activity.applyCouponButton.setVisibility(View.VISIBLE);
        // The booking is resubmitted with validateFields still false, as it is on the coupon apply
        // path.
        activity.submitBooking();
    }
}
