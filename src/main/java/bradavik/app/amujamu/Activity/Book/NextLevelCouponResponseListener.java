/*
 * Handles the coupon check reply on the payment screen. NextLevelJsonRequest turns an empty body
 * into a null reply; a null reply or a refusal clears the stored JSONCoupon session value. An
 * allowed coupon shows the new total, resubmits the booking and locks the coupon input. The
 * loading animation is hidden after every outcome, including a JSON parse failure.
 */
package bradavik.app.amujamu.Activity.Book;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class NextLevelCouponResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    NextLevelBookingActivity activity;

    NextLevelCouponResponseListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response == null) {
            Toast.makeText(activity.getApplicationContext(), "Sorry, this coupon is not valid!!", Toast.LENGTH_SHORT).show();
            SharedPreferences.Editor editor = activity.sessionPrefs.edit();
            editor.putString("JSONCoupon", "");
            editor.apply();
        } else {
            try {
                JSONObject data = response.getJSONObject("data");
                boolean status = data.getBoolean("isAllowed");
                if (status) {
                    Double subTotal = data.getDouble("discountedTotal");
                    data.getDouble("discount");
                    // subTotal is a Double, so a discounted total of 90 with currency USD shows as
                    // "USD 90.0", not with two decimals.
                    String message = "Coupon has been applied successfully!\nNew Payable Amount: " + activity.currency + " " + subTotal;
                    Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    // The flag is cleared before submitBooking runs, so that call already sees it
                    // as false.
                    activity.validateFields = false;

                    activity.submitBooking();

                    // Swapping the buttons and disabling the field leave only the remove action
                    // available and freeze the applied code.
                    activity.removeCouponButton.setVisibility(View.VISIBLE);
                    activity.applyCouponButton.setVisibility(View.GONE);
                    activity.couponInput.setEnabled(false);
                } else {
                    String message = data.getString("reason");
                    Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    SharedPreferences.Editor editor = activity.sessionPrefs.edit();
                    editor.putString("JSONCoupon", "");
                    editor.apply();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
