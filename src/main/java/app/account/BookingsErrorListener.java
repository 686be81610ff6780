/*
 * Handles a failed bookings request by hiding the fragment's loading animation and showing its
 * noResultCard.
 */
package app.account;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class BookingsErrorListener implements com.android.volley.Response.ErrorListener {
    final BookingFragment fragment;

    BookingsErrorListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        String message = null;
        // When the server sent a body, its JSON "message" field is parsed. A body that isn't JSON
        // only prints a stack trace, and the view changes below run either way.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String json = new String(error.networkResponse.data);
            try {
                message = new JSONObject(json).getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        fragment.loadingAnimation.setVisibility(View.GONE);
        fragment.noResultCard.setVisibility(View.VISIBLE);
    }
}
