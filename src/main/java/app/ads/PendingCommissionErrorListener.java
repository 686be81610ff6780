/*
 * Handles a failed pending-commission request by logging the Volley error message and hiding the
 * loader. It leaves the list, the no-data layout and the retry card as they were.
 */
package app.ads;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class PendingCommissionErrorListener implements com.android.volley.Response.ErrorListener {
    final PendingCommissionFragment fragment;

    PendingCommissionErrorListener(PendingCommissionFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        VolleyLog.e(VolleyLog.TAG, "Error: " + error.getMessage());
        fragment.loadingView.setVisibility(View.GONE);
    }
}
