package bradavik.app.amujamu.Activity.MainPage;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import c.b.a.m;
import c.b.a.o;
import c.b.a.s;
import c.b.a.a.h_2;
import c.b.a.a.l;
import c.b.a.s.a_2;
import c.b.a.s.b_2;
import c.e.c.E;

/**
 * Authenticated JSON request that turns an empty reply into a null success.
 */
class TourDetailsApiRequest extends l {
    final TourDetailsActivity activity;

    TourDetailsApiRequest(TourDetailsActivity activity, int method, String url, JSONObject jsonRequest, b_2<JSONObject> listener, a_2 errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected s<JSONObject> a(m response) {
        try {
            String jsonString = new String(response.b, h_2.a(response.c));
            // an empty body counts as success with a null result
            if (TextUtils.isEmpty(jsonString)) {
                return s.a(null, h_2.a(response));
            }

            return super.a(response);
        } catch (UnsupportedEncodingException e) {
            // Encoding and parse failures are both wrapped in o and returned, not thrown.
            return s.a(new o(e));
        } catch (E e) {
            return s.a(new o(e));
        }
    }

    @Override
    public Map<String, String> e() {
        Map<String, String> headers = new HashMap<>();
        // Joins tokenType and accessToken with one space, e.g. "Bearer" and "abc" give "Bearer
        // abc". A null field becomes the text "null".
        String key = activity.tokenType + " " + activity.accessToken;

        headers.put("Authorization", key);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");

        return headers;
    }
}
