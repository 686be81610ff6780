/*
 * Handles a failed request for NextLevelBookingActivity without user feedback; the error body is
 * decoded with the platform default charset and parsed as a JSON object.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

/**
 * Reads "message" from error.networkResponse.data when present but shows no dialog. Only the spinner is hidden.
 */
class SilentErrorListener implements ErrorListener {
    final NextLevelBookingActivity activity;

    SilentErrorListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Volley leaves networkResponse null when no HTTP reply arrived, such as on a timeout or
        // no connection, so the body is read only when a reply exists.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String json = new String(error.networkResponse.data);
            try {
                JSONObject jsonObject = new JSONObject(json);
                String message = jsonObject.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This sits outside the if and the try, so the spinner is hidden for every error,
        // including bodies that are not JSON or lack "message".
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
