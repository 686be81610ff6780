/*
 * Handles a failed coupon check. It always shows a generic invalid-coupon toast, adds the server's
 * own message when the error body carries one, and then hides the loading animation.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class NextLevelCouponErrorListener implements com.android.volley.Response.ErrorListener {

    NextLevelBookingActivity activity;

    NextLevelCouponErrorListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.NetworkResponse response = error.networkResponse;
        Toast.makeText(activity.getApplicationContext(), "Sorry, this coupon is not valid!!", Toast.LENGTH_SHORT).show();
        // Errors that carry no HTTP response skip straight to hiding the loader.
        if (response != null) {
            if (response.data != null) {
                String myResponse = new String(response.data);
                String message;
                try {
                    // The body must be a JSON object with a message field; otherwise the failure
                    // is only logged and just the generic toast remains.
                    JSONObject jsonObject = new JSONObject(myResponse);
                    message = jsonObject.getString("message");
                    Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
