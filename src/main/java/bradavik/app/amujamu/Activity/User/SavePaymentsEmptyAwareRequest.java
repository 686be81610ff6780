/*
 * Authorized JSON request for the saved-payments screen that accepts an empty response body. The
 * bytes are decoded with the charset named in the response headers. Empty text yields success with
 * a null JSONObject and a cache entry built from the headers; any other body goes through
 * JsonObjectRequest's normal parsing. Headers use the activity's tokenType and accessToken as they
 * are when the request is sent.
 */
package bradavik.app.amujamu.Activity.User;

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

class SavePaymentsEmptyAwareRequest extends JsonObjectRequest {
    final SavePaymentsActivity activity;

    SavePaymentsEmptyAwareRequest(SavePaymentsActivity activity, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> parseError;
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // An empty body counts as success with a null result
            if (TextUtils.isEmpty(jsonString)) {
                return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
            }
            return super.parseNetworkResponse(response);
        } catch (UnsupportedEncodingException e) {
            parseError = Response.error(new ParseError(e));
        } catch (com.google.gson.JsonSyntaxException e) {
            parseError = Response.error(new ParseError(e));
        }
        return parseError;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String sb = this.activity.tokenType +
                " " +
                this.activity.accessToken;
        headers.put("Authorization", sb);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        return headers;
    }
}
