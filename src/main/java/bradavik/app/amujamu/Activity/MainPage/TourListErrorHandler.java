package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * When the tours cannot be loaded, hides the loading animation and shows the card that retries.
 */
class TourListErrorHandler implements Response.ErrorListener {
    final TourListActivity activity;

    TourListErrorHandler(TourListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingAnimation.setVisibility(View.GONE);
        activity.noResultMoreToursCard.setVisibility(View.VISIBLE);
    }
}
