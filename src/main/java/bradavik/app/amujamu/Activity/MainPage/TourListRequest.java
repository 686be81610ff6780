package bradavik.app.amujamu.Activity.MainPage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

/**
 * JSON request of the tour list screen. It sends the user's token and asks for prices in the
 * chosen currency; signed out, the token fields are null and go out as "null null".
 */
class TourListRequest extends JsonObjectRequest {
    final TourListActivity activity;

    TourListRequest(TourListActivity activity, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", activity.tokenType + " " + activity.accessToken);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        headers.put("X-Currency", activity.baseCurrency);
        return headers;
    }
}
