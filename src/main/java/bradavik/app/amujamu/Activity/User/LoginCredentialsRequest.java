/*
 * A JSON request for login calls that sets Authorization to the token type and access token
 * captured in the constructor, joined by one space, along with JSON Content-Type and Accept
 * headers.
 */
package bradavik.app.amujamu.Activity.User;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class LoginCredentialsRequest extends JsonObjectRequest {
    final String accessToken;
    final UserLogInActivity activity;
    final String tokenType;

    LoginCredentialsRequest(UserLogInActivity activity, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String tokenType1, String accessToken1) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
        this.tokenType = tokenType1;
        this.accessToken = accessToken1;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String sb = this.tokenType +
                " " +
                this.accessToken;
        headers.put("Authorization", sb);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        return headers;
    }
}
