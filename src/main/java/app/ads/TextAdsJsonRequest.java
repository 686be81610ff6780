package app.ads;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Text ads request, sent with the stored sign-in token.
 */
class TextAdsJsonRequest extends AffiliateRequest {
    TextAdsJsonRequest(TextLinksFragment owner, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(owner.getContext(), method, url, jsonRequest, listener, errorListener);
    }
}
