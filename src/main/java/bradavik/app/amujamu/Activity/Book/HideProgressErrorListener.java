/*
 * Volley error handler that only hides the activity's loading animation, so a failed request stops
 * the spinner without showing any message.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

class HideProgressErrorListener implements ErrorListener {
    final NextLevelBookingActivity activity;

    HideProgressErrorListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
