/*
 * Handles a failed wishlist-removal request by parsing the HTTP error body as JSON and reading its
 * "message" entry.
 */
package app.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class RemoveWishlistErrorListener implements Response.ErrorListener {

    final TourListAdapter host;
    RemoveWishlistErrorListener(TourListAdapter host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

        // An error with no HTTP response or no body, such as a timeout, skips parsing entirely.
        if (volleyError.networkResponse != null
                && volleyError.networkResponse.data != null) {

            // A body that is not JSON, or has no "message", only prints a stack trace.
            try {
                JSONObject json =
                        new JSONObject(new String(volleyError.networkResponse.data));
                json.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
