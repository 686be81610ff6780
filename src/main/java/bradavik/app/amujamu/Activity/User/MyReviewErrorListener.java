/*
 * Failure path for loading a review. It ends in the same visible state as the JSON-failure branch
 * of MyReviewResponseListener.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

/**
 * Logs the failure, hides the loading view and shows noResultCard, which retries.
 */
class MyReviewErrorListener implements Response.ErrorListener {
    final MyReviewActivity activity;

    MyReviewErrorListener(MyReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VolleyLog.d(VolleyLog.TAG, "Error: " + volleyError.getMessage());
        // Hiding the loader before showing the card leaves only the retry card on screen.
        this.activity.loadingView.setVisibility(View.GONE);
        this.activity.noResultCard.setVisibility(View.VISIBLE);
    }
}
