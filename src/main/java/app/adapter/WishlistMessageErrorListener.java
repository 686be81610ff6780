/*
 * Error listener for HomeAdapter requests that inspects the error body. It decodes the body as
 * JSON and reads its message field; a body that is not JSON or has no message only prints a stack
 * trace.
 */
package app.adapter;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class WishlistMessageErrorListener implements Response.ErrorListener {
    final HomeAdapter owner;

    WishlistMessageErrorListener(final HomeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        final NetworkResponse networkResponse = error.networkResponse;
        // Errors with no HTTP response, such as timeouts, or with no body are ignored.
        if (networkResponse != null) {
            if (networkResponse.data != null) {
                // Decodes with the platform default charset, not the one named in the headers.
                final String msg = new String(networkResponse.data);
                try {
                    final JSONObject response = new JSONObject(msg);
                    // getString throws when the field is absent, and that case is caught below.
                    response.getString("message");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
