/*
 * Receives failures of the cart request and changes nothing, so the stored cart and the badge keep
 * their previous values.
 */
package app.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CartErrorListener implements Response.ErrorListener {

    CartErrorListener(HomeFragment home) {
        this.home = home;
    }

    final HomeFragment home;

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
