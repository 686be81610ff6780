/*
 * A JSON request that authorizes with the activity's token and turns an empty response body into a
 * successful null result, which the wishlist toggle listener reads as a completed removal. Other
 * bodies use the inherited JSON parsing. Headers are rebuilt from the token fields on every call.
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

class TourDetailsHeaderRequest extends JsonObjectRequest {
    final TourDetailsActivity activity;

    TourDetailsHeaderRequest(TourDetailsActivity activity, int method, String url, JSONObject jsonRequest, Listener<JSONObject> listener, ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response headers, with Volley's ISO-8859-1 default when
            // none is named.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // an empty body counts as success with a null result
            if (TextUtils.isEmpty(jsonString)) {
                return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
            }

            // Invalid JSON in a non-empty body comes back from the parent as a ParseError result,
            // not as an exception.
            return super.parseNetworkResponse(response);
        } catch (UnsupportedEncodingException e) {
            // Decoding and parse failures are returned wrapped in ParseError, never thrown.
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // tokenType and accessToken are joined with one space. A null in either field is sent as
        // the text "null".
        String key = activity.tokenType + " " + activity.accessToken;

        headers.put("Authorization", key);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");

        return headers;
    }
}
