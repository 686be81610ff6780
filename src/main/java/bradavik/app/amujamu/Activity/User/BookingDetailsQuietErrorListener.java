/*
 * Error handler that only hides the loader. Unlike BookingDetailsErrorListener, it shows no alert
 * and leaves the booking content visible.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class BookingDetailsQuietErrorListener implements Response.ErrorListener {
    final UserBookingDetailsActivity activity;

    BookingDetailsQuietErrorListener(UserBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null && networkResponse.data != null) {
            String jsonError = new String(networkResponse.data);
            try {
                new JSONObject(jsonError).getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs whatever the failure, including timeouts with no response.
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
