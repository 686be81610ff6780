package bradavik.app.amujamu.Activity.Cart;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class CartBookingErrorListener implements ErrorListener {
    final CartFragment cartFragment;

    CartBookingErrorListener(CartFragment fragment) {
        cartFragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // The body is read only when error.networkResponse and error.networkResponse.data are both non-null; a non-JSON body or
        // missing message is only logged.
        if (!(error.networkResponse == null || error.networkResponse.data == null)) {
            String responseBody = new String(error.networkResponse.data);
            try {
                new JSONObject(responseBody).getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cartFragment.loadingAnimation.setVisibility(View.GONE);
    }
}
