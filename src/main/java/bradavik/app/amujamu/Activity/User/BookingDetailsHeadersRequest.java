/*
 * Volley JSON request whose headers carry the booking screen's token, JSON content and accept
 * types, and the chosen currency.
 */
package bradavik.app.amujamu.Activity.User;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class BookingDetailsHeadersRequest extends JsonObjectRequest {
    final UserBookingDetailsActivity activity;

    BookingDetailsHeadersRequest(UserBookingDetailsActivity activity, int method, String checkOutUrl, JSONObject json, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, checkOutUrl, json, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Volley reads these headers when it sends the request, so the activity's tokenType,
     * accessToken and currency are taken at that moment, not when the request is built. The
     * Authorization value joins the type and the token with one space.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", activity.tokenType + " " + activity.accessToken);
        params.put("Content-Type", "application/json");
        params.put("Accept", "application/json");
        params.put("X-Currency", activity.currency);
        return params;
    }
}
