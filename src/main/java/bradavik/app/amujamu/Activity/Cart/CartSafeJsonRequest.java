package bradavik.app.amujamu.Activity.Cart;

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
import c.b.a.s.a_2;
import c.b.a.s.b_2;
import c.e.c.E;

/**
 * Same headers as the other cart requests, but an empty response body is accepted instead of being
 * parsed as JSON.
 */
class CartSafeJsonRequest extends l {
    final CartFragment cartFragment;

    CartSafeJsonRequest(CartFragment fragment, int method, String url, JSONObject params, b_2 okListener, a_2 errorListener) {
        super(method, url, params, okListener, errorListener);
        cartFragment = fragment;
    }

    @Override
    protected s<JSONObject> a(m response) {
        try {
            String jsonString = new String(response.b, h_2.a(response.c));
            // An empty body counts as a successful response without content
            if (TextUtils.isEmpty(jsonString)) {
                return s.a(null, h_2.a(response));
            }
            // Non-empty bodies go through the parent's normal parsing.
            return super.a(response);
        } catch (UnsupportedEncodingException e) {
            return s.a(new o(e));
        } catch (E e) {
            return s.a(new o(e));
        }
    }

    @Override
    public Map<String, String> e() {
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", cartFragment.tokenType + " " + cartFragment.accessToken);
        params.put("Content-Type", "application/json");
        params.put("Accept", "application/json");
        params.put("X-Currency", cartFragment.currency);
        return params;
    }
}
