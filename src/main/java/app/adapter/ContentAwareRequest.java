/*
 * Sends a JSON request whose headers carry an Authorization value built from the owning
 * TourAdapter's tokenType and accessToken, and accepts replies with no body. parseNetworkResponse
 * decodes the body with the charset named in the response headers. An empty body becomes a
 * successful null result, and any other body goes through the standard JsonObjectRequest parsing.
 * Listeners on this request must therefore handle a null response.
 */
package app.adapter;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class ContentAwareRequest extends com.android.volley.toolbox.JsonObjectRequest {
    @Override
    protected com.android.volley.Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        try {
            // The decoded string is used only to test for emptiness; the standard parser decodes
            // the bytes again on its own.
            String jsonString = new String(response.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers));
            // An empty body is delivered as a successful null response
            return TextUtils.isEmpty(jsonString)
                    ? com.android.volley.Response.success(null, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response))
                    : super.parseNetworkResponse(response);
        } catch (UnsupportedEncodingException e) {
            // Both caught exceptions are wrapped in ParseError and returned as the result, not
            // thrown.
            return com.android.volley.Response.error(new com.android.volley.ParseError(e));
        } catch (com.google.gson.JsonSyntaxException e2) {
            return com.android.volley.Response.error(new com.android.volley.ParseError(e2));
        }
    }

    /**
     * Its token fields supply the Authorization header on each header lookup.
     */
    final TourAdapter owner;

    ContentAwareRequest(TourAdapter owner, int method, String url, JSONObject jsonRequest, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on every call, and both content type and accepted type are fixed to
        // JSON.
        Map<String, String> hashMap = new HashMap<>();
        // tokenType and accessToken are read from the owner each time getHeaders() runs.
        hashMap.put("Authorization", this.owner.tokenType + " " + this.owner.accessToken);
        hashMap.put("Content-Type", "application/json");
        hashMap.put("Accept", "application/json");
        return hashMap;
    }
}
