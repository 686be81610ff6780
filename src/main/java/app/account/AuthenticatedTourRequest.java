/*
 * Wraps every tour, destination and site-id GET that HomeFragment sends, adding the same auth,
 * JSON and currency headers as the cart request.
 */
package app.account;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

class AuthenticatedTourRequest extends JsonObjectRequest {

    final HomeFragment home;

    AuthenticatedTourRequest(HomeFragment home, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> response, Response.ErrorListener error) {
        super(method, url, jsonRequest, response, error);
        this.home = home;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", home.tokenType + " " + home.accessToken);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        // Taken from the baseCurrency preference, which falls back to the empty default when it
        // was never saved.
        headers.put("X-Currency", home.baseCurrency);
        return headers;
    }
}
