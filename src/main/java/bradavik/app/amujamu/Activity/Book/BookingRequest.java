package bradavik.app.amujamu.Activity.Book;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request that sends the user's token and an "X-Currency" header on every call.
 */
class BookingRequest extends c.b.a.a.l {
    final NextLevelBookingActivity activity;

    BookingRequest(NextLevelBookingActivity nextLevelBookingActivity, int method, String url, JSONObject body, c.b.a.s.b_2<JSONObject> listener, c.b.a.s.a_2 errorListener) {
        super(method, url, body, listener, errorListener);
        this.activity = nextLevelBookingActivity;
    }

    public Map<String, String> e() {
        HashMap hashMap = new HashMap();
        // The two fields are joined with one space. If either field is null, the text "null" is
        // sent in its place.
        hashMap.put("Authorization", this.activity.tokenType + " " + this.activity.accessToken);
        hashMap.put("Content-Type", "application/json");
        hashMap.put("Accept", "application/json");
        hashMap.put("X-Currency", this.activity.currency);
        return hashMap;
    }
}
