/*
 * Handles a successful booking reply. The activity first parses the raw JSON text, the reply's
 * data.referenceNumber is stored in referenceCode, and then, if validateFields is set, one payment
 * path is started. The loading animation is hidden last.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class BookingSuccessListener implements com.android.volley.Response.Listener<JSONObject> {
    final NextLevelBookingActivity activity;

    BookingSuccessListener(NextLevelBookingActivity nextLevelBookingActivity) {
        this.activity = nextLevelBookingActivity;
    }

    public void onResponse(JSONObject response) {
        this.activity.parseBookingResponse(response.toString());
        try {
            JSONObject data = response.getJSONObject("data");
            // If data.id is missing, the JSONException skips the referenceCode assignment, but the
            // payment step below still runs.
            data.getInt("id");
            this.activity.referenceCode = data.getString("referenceNumber");
            data.getJSONObject("price").getInt("original");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the first true flag counts, in this order: card, PayPal, cash, stored card. With
        // both cardPaymentMode and payPalMode set, only submitCardDetails runs; with none set, no
        // payment starts.
        if (this.activity.validateFields) {
            if (this.activity.cardPaymentMode) {
                this.activity.submitCardDetails();
            } else if (this.activity.payPalMode) {
                this.activity.startPayPalPayment();
            } else if (this.activity.cashPaymentMode) {
                this.activity.payAllAtOnce();
            } else if (this.activity.hasCards) {
                this.activity.payWithStoredCard();
            }
        }
        this.activity.loadingAnimation.setVisibility(View.GONE);
    }
}
