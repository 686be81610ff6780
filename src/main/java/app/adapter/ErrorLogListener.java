/*
 * Logs the message of a failed TourAdapter request through VolleyLog at debug level.
 */
package app.adapter;

class ErrorLogListener implements com.android.volley.Response.ErrorListener {
    final TourAdapter owner;

    ErrorLogListener(TourAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.VolleyLog.d(com.android.volley.VolleyLog.TAG, "Error: " + error.getMessage());
    }
}
