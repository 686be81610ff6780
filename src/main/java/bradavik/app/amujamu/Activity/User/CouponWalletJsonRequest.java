/*
 * A Volley JSON object request for the coupon wallet that adds authorization, JSON content-type,
 * accept and currency headers. The method, URL, body and both listeners pass unchanged to
 * JsonObjectRequest.
 */
package bradavik.app.amujamu.Activity.User;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

/**
 * Reads tokenType, accessToken and currency from the activity each time getHeaders() runs, so later changes
 * to those fields are picked up.
 */
class CouponWalletJsonRequest extends JsonObjectRequest {

    final UserCouponWalletActivity activity;

    CouponWalletJsonRequest(UserCouponWalletActivity activity,
                            int method,
                            String url,
                            JSONObject jsonRequest,
                            Listener<JSONObject> listener,
                            ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);

        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();

        // Built as tokenType, a space, then accessToken, so "Bearer" and "abc" give "Bearer abc".
        // A null field shows up as the text null.
        params.put("Authorization", activity.tokenType + " " + activity.accessToken);
        params.put("Content-Type", "application/json");
        params.put("Accept", "application/json");
        params.put("X-Currency", activity.currency);

        return params;
    }
}
