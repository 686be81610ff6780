package bradavik.app.amujamu.Activity.Cart;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import c.b.a.a.l;
import c.b.a.s.a_2;
import c.b.a.s.b_2;

class CartHeaderRequest extends l {
    final CartFragment cartFragment;

    CartHeaderRequest(CartFragment fragment, int method, String url, JSONObject params, b_2 okListener, a_2 errorListener) {
        super(method, url, params, okListener, errorListener);
        cartFragment = fragment;
    }

    /**
     * Headers are rebuilt from the fragment's fields on every call, so a later token or currency
     * change applies; e.g. type "Bearer" and token "abc" give "Bearer abc".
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
