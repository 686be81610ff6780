/*
 * JSON request whose headers come from the BookingFragment passed in. Authorization is its token
 * type and access token joined by a space, Content-Type and Accept are JSON, and X-Currency is its
 * baseCurrency. The fields are read each time Volley asks for headers, so their current values are
 * the ones sent.
 */
package app.account;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class AuthorizedJsonRequest extends com.android.volley.toolbox.JsonObjectRequest {
    final BookingFragment section;

    AuthorizedJsonRequest(BookingFragment section, int method, String url, JSONObject jsonRequest, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.section = section;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", this.section.tokenType + " " + this.section.accessToken);
        params.put("Content-Type", "application/json");
        params.put("Accept", "application/json");
        params.put("X-Currency", this.section.baseCurrency);
        return params;
    }
}
