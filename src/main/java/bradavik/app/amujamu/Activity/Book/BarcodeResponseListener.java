/*
 * Reads the barcode image URL and expiry time from a payment reply's data object. It passes them,
 * with the activity's bookingId and the fixed method string "pay@all", to processBarcodePayment,
 * then hides the loading animation.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;

class BarcodeResponseListener implements Listener<JSONObject> {
    final NextLevelBookingActivity activity;

    BarcodeResponseListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject result) {
        try {
            JSONObject dataArray = result.getJSONObject("data");
            String barcodeImage = dataArray.getString("barcodeImageUrl");
            String validity = dataArray.getString("expiresAt");

            // Reached only if both keys parse; a JSONException on either one skips the payment
            // step but still reaches the spinner hide below.
            activity.processBarcodePayment("pay@all", activity.bookingId, barcodeImage, validity);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONArray errorList = result.getJSONArray("errors");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
