package app.adapter;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A TourAdapter request that also accepts an empty response body, sending the same auth headers as
 * AuthorizedRequest.
 */
class ContentAwareRequest extends c.b.a.a.l {
    @Override
    protected c.b.a.s<JSONObject> a(c.b.a.m response) {
        try {
            String jsonString = new String(response.b, c.b.a.a.h_2.a(response.c));
            // An empty body is delivered as a successful null response
            return TextUtils.isEmpty(jsonString)
                    ? c.b.a.s.a(null, c.b.a.a.h_2.a(response))
                    : super.a(response);
        } catch (UnsupportedEncodingException e) {
            // Both caught exceptions are wrapped in c.b.a.o and returned as the result, not
            // thrown.
            return c.b.a.s.a(new c.b.a.o(e));
        } catch (c.e.c.E e2) {
            return c.b.a.s.a(new c.b.a.o(e2));
        }
    }

    final TourAdapter owner;

    ContentAwareRequest(TourAdapter owner, int i, String str, JSONObject jSONObject, c.b.a.s.b_2<JSONObject> listener, c.b.a.s.a_2 errorListener) {
        super(i, str, jSONObject, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> e() {
        Map<String, String> hashMap = new HashMap<>();
        // tokenType and accessToken are read from the owner each time e() runs.
        hashMap.put("Authorization", this.owner.tokenType + " " + this.owner.accessToken);
        hashMap.put("Content-Type", "application/json");
        hashMap.put("Accept", "application/json");
        return hashMap;
    }
}
