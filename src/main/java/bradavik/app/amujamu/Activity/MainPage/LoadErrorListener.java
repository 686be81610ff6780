/*
 * Volley error callback for the tour details screen that only hides the loading indicator. Other
 * views stay as they were when the request failed.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class LoadErrorListener implements com.android.volley.Response.ErrorListener {
    final TourDetailsActivity activity;

    LoadErrorListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.loader.setVisibility(View.GONE);
    }
}
