/*
 * Volley error callback for the banner list request; it only hides BannerLinksFragment's loading
 * animation and leaves the other views as they were.
 */
package app.ads;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BannerErrorListener implements Response.ErrorListener {
    final BannerLinksFragment fragment;

    BannerErrorListener(BannerLinksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loadingView.setVisibility(View.GONE);
    }
}
