/*
 * Hides the dashboard's loading animation on any Volley error, for example a timeout or an HTTP
 * error, without showing a message or changing other views.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DashboardErrorListener implements Response.ErrorListener {
    final DashboardActivity dashboard;

    DashboardErrorListener(DashboardActivity activity) {
        dashboard = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dashboard.loadingAnimation.setVisibility(View.GONE);
    }
}
