package bradavik.app.amujamu.Activity.User;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * The reset request: the same JSON headers as the e-mail check.
 */
class ResetPasswordRequest extends CheckEmailRequest {

    ResetPasswordRequest(ForgetPasswordActivity activity, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(activity, method, url, jsonRequest, listener, errorListener);
    }
}
