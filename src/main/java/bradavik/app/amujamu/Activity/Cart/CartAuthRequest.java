/*
 * A Volley JSON request that sends the method, URL, body and listeners it is given, and adds
 * authorization, JSON and currency headers taken from the owning CartFragment.
 */
package bradavik.app.amujamu.Activity.Cart;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

class CartAuthRequest extends JsonObjectRequest {
    final CartFragment cartFragment;

    CartAuthRequest(CartFragment fragment, int method, String url, JSONObject params, Listener okListener, ErrorListener errorListener) {
        super(method, url, params, okListener, errorListener);
        cartFragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The fields are read each time Volley asks for headers, not at construction. For example,
        // tokenType "Bearer" and accessToken "abc" give "Bearer abc".
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", cartFragment.tokenType + " " + cartFragment.accessToken);
        params.put("Content-Type", "application/json");
        params.put("Accept", "application/json");
        params.put("X-Currency", cartFragment.currency);
        return params;
    }
}
