/*
 * Volley JSON request for the wishlist screen. It adds the activity's token as Authorization, JSON
 * content and accept types, and baseCurrency as X-Currency.
 */
package bradavik.app.amujamu.Activity.User;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class WishlistHeadersRequest extends JsonObjectRequest {
    final WishlistActivity activity;

    WishlistHeadersRequest(WishlistActivity activity, int method, String wishlistURl, JSONObject json, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, wishlistURl, json, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Volley reads these headers when it sends the request, so the activity's tokenType,
     * accessToken and baseCurrency at that moment are used. The Authorization value joins the type
     * and the token with one space.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", activity.tokenType + " " + activity.accessToken);
        params.put("Content-Type", "application/json");
        params.put("Accept", "application/json");
        params.put("X-Currency", activity.baseCurrency);
        return params;
    }
}
