/*
 * Volley JSON request tied to a TourListAdapter that sends the host's token type and access token
 * as an Authorization header. An empty reply body is accepted as success. The host's token fields
 * are read when Volley asks for headers, so they must already be set on the host before the
 * request runs.
 */
package app.adapter;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class WishlistFetchRequest extends JsonObjectRequest {

    final TourListAdapter host;
    WishlistFetchRequest(
            TourListAdapter host,
            int method,
            String url,
            JSONObject body,
            Response.Listener<JSONObject> onSuccess,
            Response.ErrorListener onError
    ) {
        super(method, url, body, onSuccess, onError);
        this.host = host;
    }

    // An empty body is delivered as a successful null response.
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is decoded using the charset from the response headers, so the emptiness
            // check is made on text.
            String body = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers)
            );

            // Plain JsonObjectRequest would report "" as a ParseError; here the success listener
            // receives null instead, with the parsed cache headers.
            if (TextUtils.isEmpty(body)) {
                return Response.success(
                        null,
                        HttpHeaderParser.parseCacheHeaders(response)
                );
            }

            // A non-empty body goes through the normal parser, so invalid JSON still reaches the
            // error listener.
            return super.parseNetworkResponse(response);

        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (com.google.gson.JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", host.tokenType + " " + host.accessToken);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        return headers;
    }
}
