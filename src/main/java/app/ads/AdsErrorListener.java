/*
 * Ends the loading state of ImageLinksFragment when its image-ads request fails by hiding only the
 * loader; the error is neither logged nor shown.
 */
package app.ads;

import android.view.View;

import com.android.volley.VolleyError;

class AdsErrorListener implements com.android.volley.Response.ErrorListener {
    final ImageLinksFragment fragment;

    AdsErrorListener(ImageLinksFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loadingView.setVisibility(View.GONE);
    }
}
