/*
 * Volley error callback for TourListActivity. It hides the loading animation and shows no message.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class TourListErrorListener implements com.android.volley.Response.ErrorListener {
    final TourListActivity activity;

    TourListErrorListener(TourListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
