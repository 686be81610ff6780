/*
 * A Volley JSON object request for the registration screen that adds an authorization header plus
 * JSON content-type and accept headers. Unlike the coupon wallet request, the token type and
 * access token are captured once when the request is built.
 */
package bradavik.app.amujamu.Activity.User;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

class RegistrationJsonRequest extends JsonObjectRequest {

    final UserRegistrationActivity activity;
    final String tokenType;
    final String accessToken;

    RegistrationJsonRequest(UserRegistrationActivity activity,
                            int method,
                            String url,
                            JSONObject jsonRequest,
                            Listener<JSONObject> listener,
                            ErrorListener errorListener,
                            String tokenType,
                            String accessToken) {
        super(method, url, jsonRequest, listener, errorListener);

        this.activity = activity;

        this.tokenType = tokenType;
        this.accessToken = accessToken;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();

        // Token type, a space, then the token; a null value becomes the text null in the header.
        params.put("Authorization", this.tokenType + " " + this.accessToken);
        params.put("Content-Type", "application/json");
        params.put("Accept", "application/json");

        return params;
    }
}
