/*
 * Handles failures of the affiliate site-id lookup. When there is a reply body, it decodes the
 * bytes with the platform charset and parses them as JSON to read the message field. Unparseable
 * bodies are printed, and no referral code is stored.
 */
package app.account;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReferralErrorListener implements Response.ErrorListener {

    final HomeFragment home;

    ReferralErrorListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Timeouts and connection failures have no networkResponse, so they skip parsing.
        if(volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
            String errorString = new String(volleyError.networkResponse.data);
            try {
                JSONObject response = new JSONObject(errorString);
                String message = response.getString("message");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }
}
