package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.Response.ErrorListener;

/**
 * Logs the message through VolleyLog and hides the spinner. No retry is started.
 */
class SearchResultPriceRangeErrorListener implements ErrorListener {
    final SearchResultActivity activity;

    SearchResultPriceRangeErrorListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
