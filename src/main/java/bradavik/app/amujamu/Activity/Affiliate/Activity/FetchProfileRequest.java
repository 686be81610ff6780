/*
 * Only narrows the owner type to AffiliateProfileActivity and passes it as the context to
 * AffiliateRequest. The method, URL, body and both listeners are forwarded unchanged.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import com.android.volley.Response;

import org.json.JSONObject;

import app.ads.AffiliateRequest;

/**
 * Affiliate profile request, sent with the stored sign-in token.
 */
class FetchProfileRequest extends AffiliateRequest {
    FetchProfileRequest(AffiliateProfileActivity owner, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(owner, method, url, jsonRequest, listener, errorListener);
    }
}
