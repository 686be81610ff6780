package app.adapter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON request whose headers carry TourListAdapter's token.
 */
class WishlistAuthorizedRequest extends com.android.volley.toolbox.JsonObjectRequest {
    final TourListAdapter owner;

    WishlistAuthorizedRequest(TourListAdapter owner, int method, String url, JSONObject jsonRequest, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> hashMap = new HashMap<>();
        // tokenType and accessToken are read from the owner each time getHeaders() runs, not captured when
        // the request is built.
        hashMap.put("Authorization", this.owner.tokenType + " " + this.owner.accessToken);
        hashMap.put("Content-Type", "application/json");
        hashMap.put("Accept", "application/json");
        return hashMap;
    }
}
