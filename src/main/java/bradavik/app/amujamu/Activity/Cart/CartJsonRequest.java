/*
 * Volley JSON request for the cart screen. Its headers carry the activity's auth token, JSON
 * content types and base currency.
 */
package bradavik.app.amujamu.Activity.Cart;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

class CartJsonRequest extends JsonObjectRequest {
    final CartActivity activity;

    CartJsonRequest(CartActivity activity, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", activity.tokenType + " " + activity.accessToken);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        headers.put("X-Currency", activity.baseCurrency);
        return headers;
    }
}
