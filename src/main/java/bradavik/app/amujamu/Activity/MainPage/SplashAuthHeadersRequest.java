/*
 * Volley JSON request for SplashScreenActivity that replaces the default headers with a fresh map
 * of three entries. Unlike the destination and search requests, it sends no X-Currency header.
 */
package bradavik.app.amujamu.Activity.MainPage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

/**
 * JSON request carrying the stored token, e.g. "Bearer abc", as its Authorization header.
 */
class SplashAuthHeadersRequest extends JsonObjectRequest {
    final SplashScreenActivity activity;

    SplashAuthHeadersRequest(SplashScreenActivity activity, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Both token fields are read at send time; if either is null, concatenation writes the
        // word null, e.g. "null null" with neither set.
        headers.put("Authorization", activity.tokenType + " " + activity.accessToken);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        return headers;
    }
}
