/*
 * Reads data.success from a payment reply and, when it is true, confirms the booking through
 * confirmPayment with the "zeropay" method and the activity's bookingId.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;

class ZeropayResponseListener implements Listener<JSONObject> {
    final NextLevelBookingActivity activity;

    ZeropayResponseListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject result) {
        try {
            JSONObject dataArray = result.getJSONObject("data");
            boolean success = dataArray.getBoolean("success");
            if (success) {
                activity.confirmPayment("zeropay", activity.bookingId);
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        // This runs after the try, so the spinner is hidden whether success was true, false, or
        // missing.
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
