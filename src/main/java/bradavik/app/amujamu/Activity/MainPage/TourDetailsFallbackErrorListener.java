/*
 * Handles a failed tour details request by trying to read the server's JSON error body. Nothing is
 * shown to the user, and no activity state changes.
 */
package bradavik.app.amujamu.Activity.MainPage;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

/**
 * Parses error.networkResponse.data as JSON only when both are non-null. Parse failures or a missing "message" are
 * printed and swallowed.
 */
class TourDetailsFallbackErrorListener implements ErrorListener {
    final TourDetailsActivity activity;

    TourDetailsFallbackErrorListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        com.android.volley.NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            // Decoded with the platform default charset, which is UTF-8 on Android, not with the
            // charset the response declares.
            String json = new String(response.data);
            try {
                JSONObject jsonObject = new JSONObject(json);
                jsonObject.getString("message");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
