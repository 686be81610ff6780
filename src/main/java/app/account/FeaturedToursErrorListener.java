/*
 * When a tour-section request fails it only hides the loading animation. No row is added and the
 * no-result card is left alone.
 */
package app.account;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FeaturedToursErrorListener implements Response.ErrorListener {

    final HomeFragment home;

    FeaturedToursErrorListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        home.loadingAnimation.setVisibility(View.GONE);
    }
}
