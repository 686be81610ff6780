/*
 * Volley JSON request for the profile-update screen; its Authorization header is the activity's
 * tokenType, a space, then accessToken, sent with JSON content and accept types.
 */
package bradavik.app.amujamu.Activity.User;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class UpdateInfoRequest extends com.android.volley.toolbox.JsonObjectRequest {

    final UserUpdateInfoActivity activity;

    UpdateInfoRequest(UserUpdateInfoActivity userUpdateInfoActivity, int method, String url, JSONObject jsonObject, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener progressErrorListener) {
        super(method, url, jsonObject, responseListener, progressErrorListener);
        activity=userUpdateInfoActivity;
    }

    // Request headers: authorization from the activity's stored token plus JSON content type
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The fields are read each time Volley asks for headers, so a retry sends whatever token
        // the activity holds at that moment.
        headers.put("Authorization", activity.tokenType + " " + activity.accessToken);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        return headers;
    }

}
