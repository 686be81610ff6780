package app.ads;

import android.view.View;

/**
 * Only hides the loader. No other view changes when the request fails.
 */
class AcceptedErrorListener implements com.android.volley.Response.ErrorListener {
    final AcceptedTransactionFragment fragment;

    AcceptedErrorListener(AcceptedTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        fragment.loadingAnimation.setVisibility(View.GONE);
    }
}
