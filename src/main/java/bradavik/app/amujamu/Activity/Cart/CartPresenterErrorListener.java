/*
 * Failure handler for requests made by CartFragment. It logs the Volley error message, hides the
 * fragment's loading animation and shows its error layout, as CartErrorListener does for the
 * activity.
 */
package bradavik.app.amujamu.Activity.Cart;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class CartPresenterErrorListener implements Response.ErrorListener {
    final CartFragment presenter;

    CartPresenterErrorListener(CartFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
        presenter.loadingAnimation.setVisibility(View.GONE);
        presenter.errorLayout.setVisibility(View.VISIBLE);
    }
}
