/*
 * Volley error callback that parses the failed response's body as JSON, shows its "message" in an
 * ERROR dialog on the activity, and then hides the loading animation.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class BookingAlertErrorListener implements com.android.volley.Response.ErrorListener {
    final NextLevelBookingActivity activity;

    BookingAlertErrorListener(NextLevelBookingActivity nextLevelBookingActivity) {
        this.activity = nextLevelBookingActivity;
    }

    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (error.networkResponse != null) {
            byte[] body = error.networkResponse.data;
            if (body != null) {
                try {
                    // The bytes are decoded with the platform default charset. A body that is not
                    // JSON, or has no "message", only logs a stack trace and shows no dialog.
                    this.activity.showMessageDialog("ERROR", new JSONObject(new String(body)).getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        this.activity.loadingAnimation.setVisibility(View.GONE);
    }
}
