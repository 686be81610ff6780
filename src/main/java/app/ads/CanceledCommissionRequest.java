/*
 * Forwards every argument unchanged to AffiliateRequest; only the context comes from the owning
 * fragment.
 */
package app.ads;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Canceled commissions request, sent with the stored sign-in token.
 */
class CanceledCommissionRequest extends AffiliateRequest {
    CanceledCommissionRequest(CanceledCommissionFragment owner, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // A detached owner gives a null context, so the parent's preference read throws.
        super(owner.getContext(), method, url, jsonRequest, listener, errorListener);
    }
}
