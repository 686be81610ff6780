/*
 * Verification success callback that shows the activity's success screen for this payment type and
 * its bookingId when data.success is true; a false value does nothing more. The loading animation
 * is hidden afterwards.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class VerifySuccessListener implements com.android.volley.Response.Listener<JSONObject> {
    final NextLevelBookingActivity activity;
    final String paymentType;

    VerifySuccessListener(NextLevelBookingActivity nextLevelBookingActivity, String paymentType) {
        this.activity = nextLevelBookingActivity;
        this.paymentType = paymentType;
    }

    public void onResponse(JSONObject response) {
        try {
            // getBoolean also accepts the strings "true" and "false"; any other value, or a
            // missing field, throws and is logged below.
            if (response.getJSONObject("data").getBoolean("success")) {
                this.activity.showSuccessScreen(this.paymentType, this.activity.bookingId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.activity.loadingAnimation.setVisibility(View.GONE);
    }
}
