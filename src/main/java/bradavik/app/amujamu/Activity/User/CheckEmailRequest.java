package bradavik.app.amujamu.Activity.User;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON request of the password-reset screen. The user is logged out there, so it carries the JSON
 * headers only, no token.
 */
class CheckEmailRequest extends JsonObjectRequest {
    final ForgetPasswordActivity activity;

    CheckEmailRequest(ForgetPasswordActivity activity, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        return headers;
    }
}
