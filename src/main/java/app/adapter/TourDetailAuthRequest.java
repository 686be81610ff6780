/*
 * Sends a JSON request for WishlistAdapter with its authorization header. The header is built at
 * send time from the owner's current token type and access token, e.g. "Bearer" and "abc" give
 * "Bearer abc".
 */
package app.adapter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;

class TourDetailAuthRequest extends JsonObjectRequest {
    final WishlistAdapter owner;

    TourDetailAuthRequest(final WishlistAdapter owner, final int method, final String url, final JSONObject jsonRequest, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        final Map<String, String> headers = new HashMap<>();
        // The two token fields are joined with one space and read when Volley asks for headers,
        // not when the request is created.
        headers.put("Authorization", owner.tokenType + " " + owner.accessToken);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        return headers;
    }
}
