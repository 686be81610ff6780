package bradavik.app.amujamu.Activity.Book;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request used by SuccessBookingActivity: empty bodies become a null payload, and every call
 * carries the user's token.
 */
class SuccessBookingJsonRequest extends c.b.a.a.l {

    SuccessBookingActivity activity;

    SuccessBookingJsonRequest(SuccessBookingActivity activity, int method, String url, JSONObject jsonRequest, c.b.a.s.b_2<JSONObject> listener, c.b.a.s.a_2 errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected c.b.a.s<JSONObject> a(c.b.a.m response) {
        try {
            String jsonString = new String(response.b, c.b.a.a.h_2.a(response.c));
            // An empty body is delivered as a successful null response
            if (TextUtils.isEmpty(jsonString)) {
                return c.b.a.s.a(null, c.b.a.a.h_2.a(response));
            } else {
                return super.a(response);
            }
        } catch (UnsupportedEncodingException e) {
            return c.b.a.s.a(new c.b.a.o(e));
        } catch (c.e.c.E je) {
            return c.b.a.s.a(new c.b.a.o(je));
        }
    }

    @Override
    public Map<String, String> e() {
        Map<String, String> headers = new HashMap<>();
        // A null tokenType or accessToken is concatenated as the text "null" rather than failing.
        headers.put("Authorization", activity.tokenType + " " + activity.accessToken);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        // Uses baseCurrency, whereas NextLevelJsonRequest sends activity.currency.
        headers.put("X-Currency", activity.baseCurrency);
        return headers;
    }
}
