/*
 * Handles a failed booking-details request. The server's "message" field is shown in an alert, or
 * a generic text when the body isn't JSON or lacks that field. The loader and the booking content
 * are hidden afterwards.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class BookingDetailsErrorListener implements Response.ErrorListener {
    final UserBookingDetailsActivity activity;

    BookingDetailsErrorListener(UserBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // With no response at all, for example on a timeout, no alert appears and only the hiding
        // below runs.
        if (networkResponse != null && networkResponse.data != null) {
            String jsonError = new String(networkResponse.data);
            try {
                activity.showAlert("ERROR", new JSONObject(jsonError).getString("message"));
            } catch (JSONException e) {
                e.printStackTrace();
                activity.showAlert("ERROR", "Something went wrong. Please try again.");
            }
        }
        // Runs on every path, so the screen ends up empty apart from any alert.
        activity.loadingAnimation.setVisibility(View.GONE);
        activity.contentScroll.setVisibility(View.GONE);
    }
}
