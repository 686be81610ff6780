/*
 * Volley error callback for the canceled-commission request; it only hides the loading animation,
 * so the list, the no-data layout and the no-result card keep their earlier visibility.
 */
package app.ads;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CanceledCommissionErrorListener implements Response.ErrorListener {
    final CanceledCommissionFragment fragment;

    CanceledCommissionErrorListener(final CanceledCommissionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loadingView.setVisibility(View.GONE);
    }
}
