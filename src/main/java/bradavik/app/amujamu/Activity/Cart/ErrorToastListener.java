/*
 * A generic failure handler for Volley requests. It ignores the error details, hides the
 * fragment's loading animation and shows a short "Something went wrong!" toast.
 */
package bradavik.app.amujamu.Activity.Cart;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class ErrorToastListener implements ErrorListener {
    final CartFragment cartFragment;

    ErrorToastListener(CartFragment fragment) {
        cartFragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        cartFragment.loadingAnimation.setVisibility(View.GONE);
        Toast.makeText(cartFragment.getContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
    }
}
