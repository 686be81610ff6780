/*
 * Handles a failed load by stopping the loading animation and showing the no-result card. The
 * error object is ignored, so every failure looks the same to the user.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

class DestinationLoadErrorListener implements ErrorListener {
    final DestinationLandingActivity activity;

    DestinationLoadErrorListener(DestinationLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingAnimation.setVisibility(View.GONE);
        activity.noResultCard.setVisibility(View.VISIBLE);
    }
}
