/*
 * A plain JSON request that adds the activity's token as an Authorization header, plus JSON
 * content-type and accept headers. It keeps the default parsing, so an empty body ends up as a
 * ParseError at the error listener.
 */
package bradavik.app.amujamu.Activity.MainPage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

class TourDetailsHeaderJsonRequest extends JsonObjectRequest {
    final TourDetailsActivity activity;

    TourDetailsHeaderJsonRequest(TourDetailsActivity activity, int method, String url, JSONObject jsonRequest, Listener<JSONObject> listener, ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Built from tokenType and accessToken, joined by a single space, each time headers are
        // requested.
        String key = activity.tokenType + " " + activity.accessToken;

        headers.put("Authorization", key);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");

        return headers;
    }
}
