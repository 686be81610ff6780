/*
 * Handles a failed transactions request for PendingTransactionFragment without logging the error.
 * Both views it changes belong to that fragment, so the fragment must have created them before the
 * request can end.
 */
package app.ads;

import android.view.View;

import com.android.volley.VolleyError;

/**
 * Hides the loader and shows the retry card.
 */
class TransactionsErrorListener implements com.android.volley.Response.ErrorListener {
    final PendingTransactionFragment fragment;

    TransactionsErrorListener(PendingTransactionFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onErrorResponse(VolleyError error)
    {
        fragment.loadingAnimation.setVisibility(View.GONE);
        fragment.noResultCard.setVisibility(View.VISIBLE);
    }
}
