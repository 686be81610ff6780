package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A request of the affiliate area. The token stored at sign-in in prefs "AMUJAMU" is read when the
 * request is built and sent with it.
 */
public class AffiliateRequest extends JsonObjectRequest {
    final String tokenType;
    final String accessToken;

    public AffiliateRequest(Context context, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        SharedPreferences prefs = context.getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        tokenType = prefs.getString("token_type", "");
        accessToken = prefs.getString("access_token", "");
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The value has the form "<tokenType> <accessToken>", joined by one space.
        headers.put("Authorization", tokenType + " " + accessToken);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        return headers;
    }
}
