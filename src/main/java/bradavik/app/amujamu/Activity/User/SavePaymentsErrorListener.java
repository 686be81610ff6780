/*
 * Failure handler for loading saved cards. It hides the loader and shows the retry card.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class SavePaymentsErrorListener implements Response.ErrorListener {
    final SavePaymentsActivity activity;

    SavePaymentsErrorListener(SavePaymentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Without a response body, for example after a timeout or with no connection, parsing is
        // skipped, but the two visibility changes below still run.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String str = new String(error.networkResponse.data);
            try {
                new JSONObject(str).getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.activity.loadingView.setVisibility(View.GONE);
        this.activity.noResultCard.setVisibility(View.VISIBLE);
    }
}
