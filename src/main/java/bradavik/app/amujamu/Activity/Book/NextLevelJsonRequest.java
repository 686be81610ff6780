/*
 * A JSON request for the payment screen that sends the activity's token and currency as headers.
 * It turns an empty reply body into a null success instead of a parse error, which is why the
 * coupon listener checks for null.
 */
package bradavik.app.amujamu.Activity.Book;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class NextLevelJsonRequest extends com.android.volley.toolbox.JsonObjectRequest {

    NextLevelBookingActivity activity;

    NextLevelJsonRequest(NextLevelBookingActivity activity, int method, String url, JSONObject jsonRequest, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected com.android.volley.Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        try {
            // The body is decoded with the charset named in the response headers, falling back to
            // Volley's default when none is given.
            String jsonString = new String(response.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers));
            // An empty body is delivered as a successful null response
            if (TextUtils.isEmpty(jsonString)) {
                return com.android.volley.Response.success(null, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
            } else {
                // A non-empty body is parsed by the base class, so malformed JSON still ends up in
                // the error listener.
                return super.parseNetworkResponse(response);
            }
        } catch (UnsupportedEncodingException e) {
            return com.android.volley.Response.error(new com.android.volley.ParseError(e));
        } catch (com.google.gson.JsonSyntaxException je) {
            return com.android.volley.Response.error(new com.android.volley.ParseError(je));
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Header values are read from the activity each time Volley asks for them, so a token
        // stored after the request was built is still sent. With tokenType Bearer, the value reads
        // "Bearer " followed by the token.
        headers.put("Authorization", activity.tokenType + " " + activity.accessToken);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        headers.put("X-Currency", activity.currency);
        return headers;
    }
}
