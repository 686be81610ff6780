package bradavik.app.amujamu.Activity.Affiliate.Activity;

import com.android.volley.Response;

import org.json.JSONObject;

import app.ads.AffiliateRequest;

/**
 * Withdraw request; the body holds the amount and the chosen account, sent with the stored sign-in token.
 */
class WithdrawStoreRequest extends AffiliateRequest {
    WithdrawStoreRequest(WithdrawRequestActivity owner, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(owner, method, url, jsonRequest, listener, errorListener);
    }
}
