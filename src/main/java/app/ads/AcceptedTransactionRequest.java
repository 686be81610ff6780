/*
 * Forwards every argument unchanged to AffiliateRequest, taking only the context from the owning
 * fragment.
 */
package app.ads;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Accepted transactions request, sent with the stored sign-in token.
 */
class AcceptedTransactionRequest extends AffiliateRequest {
    AcceptedTransactionRequest(AcceptedTransactionFragment owner, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // A detached owner yields a null context, and the parent's preference read then throws.
        super(owner.getContext(), method, url, jsonRequest, listener, errorListener);
    }
}
