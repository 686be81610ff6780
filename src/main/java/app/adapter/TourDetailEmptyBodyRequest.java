/*
 * Sends an authorized JSON request for WishlistAdapter that also accepts an empty reply.
 * parseNetworkResponse checks the decoded body first: an empty body becomes a successful response
 * with null, anything else is parsed as a JSON object by the parent class. The remove and add
 * response listeners rely on that null to tell an empty reply from a JSON one. Headers carry the
 * owner's token type and access token as read at send time.
 */
package app.adapter;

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
import com.google.gson.JsonSyntaxException;

class TourDetailEmptyBodyRequest extends JsonObjectRequest {
    final WishlistAdapter owner;

    TourDetailEmptyBodyRequest(final WishlistAdapter owner, final int method, final String url, final JSONObject jsonRequest, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.owner = owner;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(final NetworkResponse response) {
        try {
            // Decodes with the charset named in the response headers.
            final String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            // An empty body counts as success with a null value, and the cache headers are kept
            // for Volley.
            if (TextUtils.isEmpty(jsonString))
                return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
            // Non-empty bodies go to the standard JSON parse, which reports its own parse errors.
            return super.parseNetworkResponse(response);
        } catch (UnsupportedEncodingException e) {
            // Encoding and parse failures are returned wrapped in ParseError, not thrown.
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException je) {
            return Response.error(new ParseError(je));
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        final Map<String, String> headers = new HashMap<>();
        // Same headers as TourDetailAuthRequest, built from the owner's token at send time.
        headers.put("Authorization", owner.tokenType + " " + owner.accessToken);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        return headers;
    }
}
