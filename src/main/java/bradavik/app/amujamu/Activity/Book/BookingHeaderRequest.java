package bradavik.app.amujamu.Activity.Book;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Same headers as BookingRequest but without "X-Currency", so no currency is sent with this
 * request.
 */
class BookingHeaderRequest extends c.b.a.a.l {
    final NextLevelBookingActivity activity;

    BookingHeaderRequest(NextLevelBookingActivity nextLevelBookingActivity, int method, String url, JSONObject body, c.b.a.s.b_2<JSONObject> listener, c.b.a.s.a_2 errorListener) {
        super(method, url, body, listener, errorListener);
        this.activity = nextLevelBookingActivity;
    }

    public Map<String, String> e() {
        HashMap hashMap = new HashMap();
        hashMap.put("Authorization", this.activity.tokenType + " " + this.activity.accessToken);
        hashMap.put("Content-Type", "application/json");
        hashMap.put("Accept", "application/json");
        return hashMap;
    }
}
