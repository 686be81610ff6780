/*
 * Volley error callback for the processed-transactions request; whatever the error, it stops the
 * loader and reveals the fragment's no-result card so the user can retry.
 */
package app.ads;

import android.view.View;

/**
 * Hides the loader and shows the retry card.
 */
class ProcessedErrorListener implements com.android.volley.Response.ErrorListener {
    final ProcessedTransactionFragment fragment;

    ProcessedErrorListener(ProcessedTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        fragment.loadingAnimation.setVisibility(View.GONE);
        fragment.noResultCard.setVisibility(View.VISIBLE);
    }
}
