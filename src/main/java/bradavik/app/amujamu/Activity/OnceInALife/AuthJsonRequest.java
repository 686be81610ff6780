/*
 * Volley JSON-object request that attaches an authorization header built from a token type and an
 * access token, and asks for and sends JSON. The activity reference is stored alongside the token
 * but takes no part in building the request.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class AuthJsonRequest extends com.android.volley.toolbox.JsonObjectRequest {
    final SuggestionLogInActivity activity;
    final String tokenType, accessToken;

    AuthJsonRequest(SuggestionLogInActivity suggestionLogInActivity, int requestMethod, String requestURL, JSONObject requestObject,
                        com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String accessTokenType, String mAccessToken ){
        super(  requestMethod, requestURL, requestObject,listener,errorListener );
        activity = suggestionLogInActivity;
        tokenType = accessTokenType;
        accessToken = mAccessToken;
    }

    // request headers carrying the authorization token
    @Override
    public Map<String,String> getHeaders() {
        // A new map is built on each call and the parent class's headers are not merged in, so
        // these three entries are the whole header set.
        Map<String,String> params = new HashMap<>();
        // The value is the token type, one space, then the token: type "Bearer" with token "abc"
        // gives "Bearer abc", and a null field shows up as the text "null".
        params.put("Authorization",tokenType + " " + accessToken );
        params.put("Content-Type", "application/json");
        params.put("Accept", "application/json");
        return params;
    }

}
