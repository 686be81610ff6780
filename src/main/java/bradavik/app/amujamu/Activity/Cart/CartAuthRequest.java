package bradavik.app.amujamu.Activity.Cart;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import c.b.a.a.l;
import c.b.a.s.a_2;
import c.b.a.s.b_2;

class CartAuthRequest extends l {
    final CartFragment cartFragment;

    CartAuthRequest(CartFragment fragment, int method, String url, JSONObject params, b_2 okListener, a_2 errorListener) {
        super(method, url, params, okListener, errorListener);
        cartFragment = fragment;
    }

    /**
     * Same headers as CartHeaderRequest, rebuilt per call from the fragment's fields; e.g. type
     * "Bearer" and token "abc" give "Bearer abc".
     */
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
