/*
 * JSON object request for the booking activity that adds an Authorization header and JSON
 * Content-Type and Accept headers, built from the activity's token fields.
 */
package bradavik.app.amujamu.Activity.Book;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class BookingHeaderRequest extends com.android.volley.toolbox.JsonObjectRequest {
    final NextLevelBookingActivity activity;

    BookingHeaderRequest(NextLevelBookingActivity nextLevelBookingActivity, int method, String url, JSONObject body, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        this.activity = nextLevelBookingActivity;
    }

    public Map<String, String> getHeaders() {
        HashMap hashMap = new HashMap();
        // Volley reads this when it sends the request, so it uses the token values current at that
        // moment. For example, "Bearer" and "abc" give "Bearer abc".
        hashMap.put("Authorization", this.activity.tokenType + " " + this.activity.accessToken);
        hashMap.put("Content-Type", "application/json");
        hashMap.put("Accept", "application/json");
        return hashMap;
    }
}
