/*
 * On a failed locations request it logs the message through VolleyLog, stops the loading animation
 * and shows the no-result card, whose tap handler DestinationFragment sets.
 */
package app.account;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class DestinationErrorListener implements Response.ErrorListener {

    final DestinationFragment destination;

    DestinationErrorListener(DestinationFragment destination) {
        this.destination = destination;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
        destination.loadingAnimation.setVisibility(View.GONE);
        destination.noResultCard.setVisibility(View.VISIBLE);
    }
}
