/*
 * Forwards every argument unchanged to AffiliateRequest, taking only the context from the owning
 * fragment.
 */
package app.ads;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Rejected transactions request, sent with the stored sign-in token.
 */
class RejectedTransactionRequest extends AffiliateRequest {
    RejectedTransactionRequest(RejectedTransactionFragment owner, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // If the owner is detached its context is null, and the parent's preference read throws.
        super(owner.getContext(), method, url, jsonRequest, listener, errorListener);
    }
}
