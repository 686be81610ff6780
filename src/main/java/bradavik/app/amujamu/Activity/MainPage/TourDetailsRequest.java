/*
 * Volley JSON request whose headers are filled from fields of the owning TourDetailsActivity.
 */
package bradavik.app.amujamu.Activity.MainPage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON request that sends the auth and currency headers built in getHeaders() with every call.
 */
class TourDetailsRequest extends com.android.volley.toolbox.JsonObjectRequest {
    final TourDetailsActivity activity;

    TourDetailsRequest(TourDetailsActivity tourDetailsActivity, int method, String url, JSONObject jsonObject, com.android.volley.Response.Listener<JSONObject> responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, jsonObject, responseListener, errorListener);
        this.activity = tourDetailsActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap();
        params.put("Authorization", this.activity.tokenType + " " + this.activity.accessToken);
        params.put("Content-Type", "application/json");
        params.put("Accept", "application/json");
        params.put("X-Currency", this.activity.baseCurrency);
        return params;
    }
}
