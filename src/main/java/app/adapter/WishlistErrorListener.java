/*
 * Logs a failed HomeAdapter request through Volley's debug log, with the error message and nothing
 * shown to the user.
 */
package app.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class WishlistErrorListener implements Response.ErrorListener {
    final HomeAdapter owner;

    WishlistErrorListener(final HomeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        // The message may be null, which logs as "Error: null".
        VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
    }
}
