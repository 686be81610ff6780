/*
 * Only narrows the owner type to DashboardActivity and passes it, with every other argument
 * unchanged, to AffiliateRequest. All request behaviour comes from that class.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import com.android.volley.Response;

import org.json.JSONObject;

import app.ads.AffiliateRequest;

/**
 * Dashboard totals request, sent with the stored sign-in token.
 */
class DashboardRequest extends AffiliateRequest {
    DashboardRequest(DashboardActivity owner, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(owner, method, url, jsonRequest, listener, errorListener);
    }
}
