/*
 * JSON object request for the booking activity that sends the same Authorization, Content-Type and
 * Accept headers as BookingHeaderRequest, plus an X-Currency header.
 */
package bradavik.app.amujamu.Activity.Book;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class BookingRequest extends com.android.volley.toolbox.JsonObjectRequest {
    final NextLevelBookingActivity activity;

    BookingRequest(NextLevelBookingActivity nextLevelBookingActivity, int method, String url, JSONObject body, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        this.activity = nextLevelBookingActivity;
    }

    public Map<String, String> getHeaders() {
        HashMap hashMap = new HashMap();
        hashMap.put("Authorization", this.activity.tokenType + " " + this.activity.accessToken);
        hashMap.put("Content-Type", "application/json");
        hashMap.put("Accept", "application/json");
        // The activity's currency field is read when Volley builds the headers at send time, not
        // when the request is created.
        hashMap.put("X-Currency", this.activity.currency);
        return hashMap;
    }
}
