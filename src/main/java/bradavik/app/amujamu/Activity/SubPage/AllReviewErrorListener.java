/*
 * Failure handler of the review request: it logs the message, hides the loading animation and
 * shows the no-result card whatever kind of error came in.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class AllReviewErrorListener implements Response.ErrorListener {

    final AllReviewActivity activity;

    AllReviewErrorListener(AllReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // VolleyLog.d writes only when Volley's debug logging is on, so with it off the error
        // leaves no log line.
        VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
        activity.loadingAnimation.setVisibility(View.GONE);
        activity.noResultCard.setVisibility(View.VISIBLE);
    }
}
