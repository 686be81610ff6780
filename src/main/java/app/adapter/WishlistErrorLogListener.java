/*
 * Logs the message of a failed TourListAdapter request through VolleyLog at debug level; a null
 * message is logged as "Error: null".
 */
package app.adapter;

class WishlistErrorLogListener implements com.android.volley.Response.ErrorListener {
    final TourListAdapter owner;

    WishlistErrorLogListener(TourListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.VolleyLog.d(com.android.volley.VolleyLog.TAG, "Error: " + error.getMessage());
    }
}
