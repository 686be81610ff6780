/*
 * Builds a Volley JSON object request that carries a token in its headers. The constructor passes
 * method, URL, body and both listeners straight to JsonObjectRequest and keeps the token parts.
 * Volley asks getHeaders for the header set when it sends the request.
 */
package bradavik.app.amujamu.Activity.User;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class AuthorizedJsonRequest extends com.android.volley.toolbox.JsonObjectRequest {
    final UserRegistrationActivity activity;
    final String tokenType;
    final String accessToken;

    AuthorizedJsonRequest(UserRegistrationActivity activity, int method, String postRegistrationUrl, JSONObject postRegistrationObj, com.android.volley.Response.Listener<JSONObject> respListener, com.android.volley.Response.ErrorListener errorListener, String tokenType, String accessToken) {
        super(method, postRegistrationUrl, postRegistrationObj, respListener, errorListener);

        this.activity       = activity;
        this.tokenType      = tokenType;
        this.accessToken    = accessToken;
    }

    /**
     * Returns a new map on every call, so these three entries are the full header set. With
     * tokenType "Bearer" and accessToken "abc", the Authorization value is "Bearer abc", joined by
     * one space.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", tokenType + " " + accessToken);
        params.put("Content-Type", "application/json");
        params.put("Accept", "application/json");
        return params;
    }
}
