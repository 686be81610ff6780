package bradavik.app.amujamu.Activity.User;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

/**
 * Logs the failure and hides the loading view. noResultCard is left as it is.
 */
class MyReviewErrorListener implements Response.ErrorListener {
    final MyReviewActivity activity;

    MyReviewErrorListener(MyReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VolleyLog.d(VolleyLog.TAG, "Error: " + volleyError.getMessage());
        this.activity.loadingView.setVisibility(View.GONE);
    }
}
