/*
 * Receives Volley failures for the site-content request. It logs the error message at debug level,
 * hides the loading animation and shows the activity's no-result layout.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class SiteContentErrorListener implements Response.ErrorListener{

    final SiteContentActivity activity;

    SiteContentErrorListener(SiteContentActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // getMessage can be null, in which case the log reads "Error: null".
        VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
        activity.loadingAnimation.setVisibility(View.GONE);
        activity.noResultLayout.setVisibility(View.VISIBLE);
    }
}
