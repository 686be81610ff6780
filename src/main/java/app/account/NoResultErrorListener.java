/*
 * When the destinations row fails it shows the home no-result card, and a tap on that card reloads
 * the fragment through ReloadClickListener.
 */
package app.account;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoResultErrorListener implements Response.ErrorListener {

    final HomeFragment home;

    NoResultErrorListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        home.noResultCard.setVisibility(View.VISIBLE);
    }
}
