/*
 * Cart check request whose headers carry the activity's token, JSON content types and the base
 * currency as X-Currency.
 */
package bradavik.app.amujamu.Activity.Book;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

class CartCheckRequest extends JsonObjectRequest {
    final BookingActivity activity;

    CartCheckRequest(BookingActivity activity, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // The token and currency are read from the activity each time headers are built, so the
        // values current when Volley sends the request are used.
        headers.put("Authorization", activity.tokenType + " " + activity.accessToken);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        headers.put("X-Currency", activity.baseCurrency);
        return headers;
    }
}
