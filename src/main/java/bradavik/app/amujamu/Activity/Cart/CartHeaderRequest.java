/*
 * A Volley JSON request for cart calls that works as the standard JsonObjectRequest, except that
 * it attaches authorization, JSON content-type and accept, and currency headers from the fragment.
 */
package bradavik.app.amujamu.Activity.Cart;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

class CartHeaderRequest extends JsonObjectRequest {
    final CartFragment cartFragment;

    CartHeaderRequest(CartFragment fragment, int method, String url, JSONObject params, Listener okListener, ErrorListener errorListener) {
        super(method, url, params, okListener, errorListener);
        cartFragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call from the fragment's current tokenType, accessToken and
        // currency, so a token change applies to requests sent afterwards.
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", cartFragment.tokenType + " " + cartFragment.accessToken);
        params.put("Content-Type", "application/json");
        params.put("Accept", "application/json");
        params.put("X-Currency", cartFragment.currency);
        return params;
    }
}
