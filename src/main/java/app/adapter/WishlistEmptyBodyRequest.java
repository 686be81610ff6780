package app.adapter;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import c.b.a.a.h_2;
import c.b.a.a.l;
import c.b.a.m;
import c.b.a.o;
import c.b.a.s;
import c.e.c.E;

/**
 * Request for HomeAdapter that turns an empty reply body into a success carrying a null
 * JSONObject.
 */
class WishlistEmptyBodyRequest extends l {
    final HomeAdapter owner;

    WishlistEmptyBodyRequest(final HomeAdapter owner, final int method, final String url, final JSONObject jsonRequest, final s.b_2<JSONObject> listener, final s.a_2 errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.owner = owner;
    }

    @Override
    protected s<JSONObject> a(final m response) {
        try {
            final String jsonString = new String(response.b, h_2.a(response.c));

            // The remove listeners read a null reply as success, while the add listeners read it
            // as failure.
            if (TextUtils.isEmpty(jsonString))
                return s.a(null, h_2.a(response));
            // A non-empty body goes to the parent's normal parsing.
            return super.a(response);
        } catch (UnsupportedEncodingException e) {
            // Encoding and parse failures are returned wrapped in o, not thrown.
            return s.a(new o(e));
        } catch (E je) {
            return s.a(new o(je));
        }
    }

    @Override
    public Map<String, String> e() {
        final Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", owner.tokenType + " " + owner.accessToken);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        return headers;
    }
}
