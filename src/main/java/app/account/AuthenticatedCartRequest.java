/*
 * Builds the cart request that HomeFragment.loadCart sends. It attaches the user's token, JSON
 * content headers and the chosen currency, and hands the reply to CartResponseListener or
 * CartErrorListener.
 */
package app.account;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

class AuthenticatedCartRequest extends JsonObjectRequest {

    AuthenticatedCartRequest(HomeFragment home, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> response, Response.ErrorListener error) {
        super(method, url, jsonRequest, response, error);
        this.home = home;
    }

    final HomeFragment home;

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Built when Volley asks for headers, so it uses whatever HomeFragment holds at that
        // moment; token type "Bearer" and token "xyz" give "Bearer xyz".
        headers.put("Authorization", home.tokenType + " " + home.accessToken);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        headers.put("X-Currency", home.baseCurrency);
        return headers;
    }
}
