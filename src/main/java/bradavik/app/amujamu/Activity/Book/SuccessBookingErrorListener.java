/*
 * Handles a failed booking load. Every failure, whatever its cause, is logged and shown as a
 * no-connection toast; the loading animation is hidden and the content layout is left untouched.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;
import android.widget.Toast;

class SuccessBookingErrorListener implements com.android.volley.Response.ErrorListener {

    SuccessBookingActivity activity;

    SuccessBookingErrorListener(SuccessBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.VolleyLog.d(com.android.volley.VolleyLog.TAG, "Error: " + error.getMessage());
        Toast.makeText(activity.getApplicationContext(),
                "No Internet Connection", Toast.LENGTH_SHORT).show();
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
