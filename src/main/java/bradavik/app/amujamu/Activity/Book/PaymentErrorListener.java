/*
 * Volley error callback for payment requests. It parses any JSON error body, reads its "message"
 * and logs parse failures, then hides the activity's loading animation.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class PaymentErrorListener implements com.android.volley.Response.ErrorListener {
    final NextLevelBookingActivity activity;

    PaymentErrorListener(NextLevelBookingActivity nextLevelBookingActivity) {
        this.activity = nextLevelBookingActivity;
    }

    public void onErrorResponse(com.android.volley.VolleyError error) {
        // A missing networkResponse or an empty body skips straight to hiding the spinner.
        if (error.networkResponse != null) {
            byte[] body = error.networkResponse.data;
            if (body != null) {
                try {
                    new JSONObject(new String(body)).getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        this.activity.loadingAnimation.setVisibility(View.GONE);
    }
}
