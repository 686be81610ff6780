/*
 * On a failed TourListAdapter request, decodes any error body with the platform default charset
 * and parses it as JSON to read its "message" field.
 */
package app.adapter;

import org.json.JSONException;
import org.json.JSONObject;

class WishlistErrorMessageListener implements com.android.volley.Response.ErrorListener {
    final TourListAdapter owner;

    WishlistErrorMessageListener(TourListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        // Errors with no networkResponse or no body skip parsing. A body that is not JSON or lacks
        // "message" only prints a stack trace.
        if (error.networkResponse != null) {
            if (error.networkResponse.data != null) {
                String json = new String(error.networkResponse.data);

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    jsonObject.getString("message");
                } catch (JSONException error_) {
                    error_.printStackTrace();
                }
            }
        }
    }
}
