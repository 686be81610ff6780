package bradavik.app.amujamu.Activity.Book;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import c.b.a.a.l;
import c.b.a.s.a_2;
import c.b.a.s.b_2;

/**
 * Like NextLevelRequest, but also sends X-Currency from baseCurrency. All values are read from the
 * activity each time e() runs.
 */
class BookingRequest2 extends l {
    final BookingActivity activity;

    BookingRequest2(BookingActivity activity, int method, String requestUrl, JSONObject jsonRequest, b_2<JSONObject> listener, a_2 errorListener) {
        super(method, requestUrl, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> e() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", activity.tokenType + " " + activity.accessToken);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        headers.put("X-Currency", activity.baseCurrency);
        return headers;
    }
}
