package app.ads;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Search boxes request, sent with the stored sign-in token.
 */
class SearchBoxRequest extends AffiliateRequest {
    SearchBoxRequest(SearchBoxFragment owner, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(owner.getContext(), method, url, jsonRequest, listener, errorListener);
    }
}
