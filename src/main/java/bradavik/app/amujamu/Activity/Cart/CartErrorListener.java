/*
 * When a cart request fails, it logs the Volley error message, hides the loading animation and
 * shows the error card, which the user can tap to retry.
 */
package bradavik.app.amujamu.Activity.Cart;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class CartErrorListener implements Response.ErrorListener {
    final CartActivity activity;

    CartErrorListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
        activity.loadingAnimation.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
