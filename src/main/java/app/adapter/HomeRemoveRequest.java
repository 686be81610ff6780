/*
 * Sends HomeAdapter's authenticated DELETE for a favourite and accepts an empty reply body as
 * success. In that case the success listener receives null in place of a JSONObject. Headers are
 * built on each call from the adapter's tokenType and accessToken fields, so they carry whatever
 * the most recent bind read from preferences.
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

class HomeRemoveRequest extends JsonObjectRequest {
    final HomeAdapter adapter;

    HomeRemoveRequest(HomeAdapter adapter, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.adapter = adapter;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decoding with the charset from the response headers, falling back to Volley's
            // default, lets an empty body be detected before JSON parsing would reject it.
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // an empty body counts as a successful response without JSON
            return TextUtils.isEmpty(body) ? Response.success(null, HttpHeaderParser.parseCacheHeaders(response)) : super.parseNetworkResponse(response);
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (com.google.gson.JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap headers = new HashMap();
        // Token type and token are joined by one space: stored values Bearer and abc give "Bearer
        // abc". Before any bind both fields are null and the header reads "null null".
        headers.put("Authorization", this.adapter.tokenType + " " + this.adapter.accessToken);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        return headers;
    }
}
