/*
 * Volley JSON request for the login screen whose Authorization header is built from the token type
 * and access token passed to the constructor, not from the activity.
 */
package bradavik.app.amujamu.Activity.User;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class UserLogInRequest extends com.android.volley.toolbox.JsonObjectRequest {

    final UserLogInActivity activity;
    final String tokenType;
    final String accessToken;

    UserLogInRequest(UserLogInActivity userLogInActivity, int method, String url, JSONObject jsonObject, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener progressErrorListener, String tokenType, String savedAccessToken) {
        super(method, url, jsonObject, responseListener, progressErrorListener);
        activity=userLogInActivity;
        this.tokenType=tokenType;
        // Both values are fixed when the request is built, so it keeps sending them even if a
        // newer token is stored later; a null argument becomes "null" in the header.
        this.accessToken=savedAccessToken;
    }

    // Request headers: authorization from the given token plus JSON content type
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", this.tokenType + " " + this.accessToken);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        return headers;
    }

}
