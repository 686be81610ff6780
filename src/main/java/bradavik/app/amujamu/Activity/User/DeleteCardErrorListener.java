/*
 * Handles a failed delete-card request from the saved-payments screen. It tries to read a
 * "message" field from the HTTP error body, then hides that screen's loading animation.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteCardErrorListener implements com.android.volley.Response.ErrorListener {
    final SavePaymentsActivity activity;

    DeleteCardErrorListener(SavePaymentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        com.android.volley.NetworkResponse networkResponse = volleyError.networkResponse;
        if (networkResponse != null) {
            byte[] data = networkResponse.data;
            if (data != null) {
                String message = new String(data);
                try {
                    new JSONObject(message).getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // This is reached whether or not the body parsed as JSON, so the spinner is cleared after
        // every failed delete.
        activity.loadingView.setVisibility(View.GONE);
    }
}
