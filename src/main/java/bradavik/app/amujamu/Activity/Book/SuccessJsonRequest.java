/*
 * Volley JSON object request for the success booking screen. It adds authentication, JSON
 * content-type and currency headers taken from the activity.
 */
package bradavik.app.amujamu.Activity.Book;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

class SuccessJsonRequest extends JsonObjectRequest {
    final SuccessBookingActivity activity;

    SuccessJsonRequest(SuccessBookingActivity activity, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", activity.tokenType + " " + activity.accessToken);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        headers.put("X-Currency", activity.baseCurrency);
        return headers;
    }
}
