package bradavik.app.amujamu.Activity.Book;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

/**
 * Adds auth and JSON headers. tokenType and accessToken are read from the activity each time getHeaders()
 * runs, not copied at construction.
 */
class NextLevelRequest extends JsonObjectRequest {
    final NextLevelBookingActivity activity;

    NextLevelRequest(NextLevelBookingActivity activity, int method, String requestUrl, JSONObject jsonRequest, Listener<JSONObject> listener, ErrorListener errorListener) {
        super(method, requestUrl, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", activity.tokenType + " " + activity.accessToken);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        return headers;
    }
}
