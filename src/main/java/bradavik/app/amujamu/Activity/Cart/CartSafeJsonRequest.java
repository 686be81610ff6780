/*
 * A cart request that accepts an empty response body and otherwise parses like a standard Volley
 * JsonObjectRequest. It adds the same authorization, JSON and currency headers from the owning
 * CartFragment.
 */
package bradavik.app.amujamu.Activity.Cart;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.google.gson.JsonSyntaxException;

class CartSafeJsonRequest extends JsonObjectRequest {
    final CartFragment cartFragment;

    CartSafeJsonRequest(CartFragment fragment, int method, String url, JSONObject params, Listener okListener, ErrorListener errorListener) {
        super(method, url, params, okListener, errorListener);
        cartFragment = fragment;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes the body with the charset named in the response headers. An unsupported
            // charset becomes a ParseError through the catch below.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // An empty body counts as a successful response without content
            if (TextUtils.isEmpty(jsonString)) {
                // The success listener then receives null instead of a JSONObject and must check
                // for it. Cache headers are still taken from the response.
                return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
            }
            // A non-empty body goes through the standard parser, which turns invalid JSON into an
            // error response itself.
            return super.parseNetworkResponse(response);
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", cartFragment.tokenType + " " + cartFragment.accessToken);
        params.put("Content-Type", "application/json");
        params.put("Accept", "application/json");
        params.put("X-Currency", cartFragment.currency);
        return params;
    }
}
