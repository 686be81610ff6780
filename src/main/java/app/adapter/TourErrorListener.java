/*
 * Handles a failed wishlist-removal request from TourAdapter by parsing the error body as JSON and
 * reading "message".
 */
package app.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class TourErrorListener implements Response.ErrorListener {

    final TourAdapter adapter;
    TourErrorListener(TourAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // With no response body, for example after a timeout, nothing is parsed.
        if (error.networkResponse != null
                && error.networkResponse.data != null) {

            // The bytes are decoded with the platform default charset; text that is not JSON, or a
            // missing "message", only prints a stack trace.
            String errorData = new String(error.networkResponse.data);

            try {
                JSONObject json = new JSONObject(errorData);
                json.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
