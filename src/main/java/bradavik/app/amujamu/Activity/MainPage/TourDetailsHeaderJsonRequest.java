package bradavik.app.amujamu.Activity.MainPage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import c.b.a.a.l;
import c.b.a.s.a_2;
import c.b.a.s.b_2;

/**
 * Authenticated JSON request without the empty-reply handling, so an empty body goes through the
 * base class parsing.
 */
class TourDetailsHeaderJsonRequest extends l {
    final TourDetailsActivity activity;

    TourDetailsHeaderJsonRequest(TourDetailsActivity activity, int method, String url, JSONObject jsonRequest, b_2<JSONObject> listener, a_2 errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> e() {
        Map<String, String> headers = new HashMap<>();
        String key = activity.tokenType + " " + activity.accessToken;

        headers.put("Authorization", key);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");

        return headers;
    }
}
