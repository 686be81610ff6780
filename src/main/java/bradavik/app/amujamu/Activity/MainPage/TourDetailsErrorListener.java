/*
 * Volley error handler for the tour detail request. It logs the error message through VolleyLog,
 * hides the loader and shows the no-result card.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class TourDetailsErrorListener implements com.android.volley.Response.ErrorListener {
    final TourDetailsActivity activity;

    TourDetailsErrorListener(TourDetailsActivity tourDetailsActivity) {
        this.activity = tourDetailsActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.VolleyLog.d(com.android.volley.VolleyLog.TAG, "Error: " + error.getMessage());
        this.activity.loader.setVisibility(View.GONE);
        this.activity.noResultCard.setVisibility(View.VISIBLE);
    }
}
