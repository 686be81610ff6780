/*
 * Volley error callback for cart requests. It parses any JSON error body and reads its "message",
 * logging a stack trace if the body is not JSON or lacks the field, then hides the loading
 * animation.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class CartErrorListener implements com.android.volley.Response.ErrorListener {
    final NextLevelBookingActivity activity;

    CartErrorListener(NextLevelBookingActivity nextLevelBookingActivity) {
        this.activity = nextLevelBookingActivity;
    }

    public void onErrorResponse(com.android.volley.VolleyError error) {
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
