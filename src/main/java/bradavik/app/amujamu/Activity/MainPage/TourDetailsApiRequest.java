/*
 * A JSON request for the tour details screen that sends the activity's token in an Authorization
 * header and accepts an empty response body. parseNetworkResponse passes an empty body to the
 * listener as a null result instead of failing. Any other body goes through the standard JSON
 * parsing. getHeaders reads the token fields when the request is sent, so it uses their values at
 * that moment.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.google.gson.JsonSyntaxException;

class TourDetailsApiRequest extends JsonObjectRequest {
    final TourDetailsActivity activity;

    TourDetailsApiRequest(TourDetailsActivity activity, int method, String url, JSONObject jsonRequest, Listener<JSONObject> listener, ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is decoded with the charset named in the response headers. HttpHeaderParser
            // falls back to ISO-8859-1 when no charset is given.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // an empty body counts as success with a null result
            if (TextUtils.isEmpty(jsonString)) {
                return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
            }

            // Non-empty bodies use JsonObjectRequest's own parsing, which returns a ParseError for
            // invalid JSON instead of throwing.
            return super.parseNetworkResponse(response);
        } catch (UnsupportedEncodingException e) {
            // Encoding and parse failures are both wrapped in ParseError and returned, not thrown.
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The value is tokenType, one space, then accessToken; for example, "Bearer" and "abc"
        // give "Bearer abc". A null field becomes the text "null".
        String key = activity.tokenType + " " + activity.accessToken;

        headers.put("Authorization", key);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");

        return headers;
    }
}
