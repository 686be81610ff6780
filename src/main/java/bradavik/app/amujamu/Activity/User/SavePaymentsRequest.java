/*
 * JSON request for saved payments. The Authorization header is assembled as "<tokenType>
 * <accessToken>" from the activity's fields when Volley asks for headers, alongside JSON
 * Content-Type and Accept.
 */
package bradavik.app.amujamu.Activity.User;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class SavePaymentsRequest extends JsonObjectRequest {
    final SavePaymentsActivity activity;

    SavePaymentsRequest(SavePaymentsActivity activity, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String sb = this.activity.tokenType + " " + this.activity.accessToken;
        headers.put("Authorization", sb);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        return headers;
    }
}
