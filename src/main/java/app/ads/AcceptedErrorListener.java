/*
 * Volley error callback for the accepted-transactions request; it ignores the error details and
 * changes only two views on the owning fragment, so every failure looks the same to the user.
 */
package app.ads;

import android.view.View;

/**
 * Hides the loader and shows the retry card.
 */
class AcceptedErrorListener implements com.android.volley.Response.ErrorListener {
    final AcceptedTransactionFragment fragment;

    AcceptedErrorListener(AcceptedTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        fragment.loadingAnimation.setVisibility(View.GONE);
        fragment.noResultCard.setVisibility(View.VISIBLE);
    }
}
