/*
 * When a request fails, only hides the loading animation and leaves the no-result card in whatever
 * state it already had.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

class DestinationErrorListener implements ErrorListener {
    final DestinationLandingActivity activity;

    DestinationErrorListener(DestinationLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
