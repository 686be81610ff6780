/*
 * Volley error callback for the search-box request; it only hides the loader, so the retry card
 * stays hidden as onCreateView left it.
 */
package app.ads;

import android.view.View;

class SearchBoxErrorListener implements com.android.volley.Response.ErrorListener {
    final SearchBoxFragment fragment;

    SearchBoxErrorListener(SearchBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        fragment.loadingAnimation.setVisibility(View.GONE);
    }
}
