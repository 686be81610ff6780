/*
 * Volley error callback for the booking flow: it logs the error, parses any error body as JSON and
 * reads its "message", then hides the activity's loading animation.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class BookingErrorListener implements com.android.volley.Response.ErrorListener {
    final NextLevelBookingActivity activity;

    BookingErrorListener(NextLevelBookingActivity nextLevelBookingActivity) {
        this.activity = nextLevelBookingActivity;
    }

    public void onErrorResponse(com.android.volley.VolleyError error) {
        error.printStackTrace();
        // Volley leaves networkResponse null for failures that got no HTTP reply, such as a
        // timeout or no connection. In that case only the spinner is cleared.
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
