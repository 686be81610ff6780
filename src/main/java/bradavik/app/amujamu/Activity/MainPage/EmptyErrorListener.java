/*
 * Volley error callback for the tour details screen that ignores every failure, with no view
 * change, retry or message.
 */
package bradavik.app.amujamu.Activity.MainPage;

class EmptyErrorListener implements com.android.volley.Response.ErrorListener {
    final TourDetailsActivity activity;

    EmptyErrorListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

    }
}
