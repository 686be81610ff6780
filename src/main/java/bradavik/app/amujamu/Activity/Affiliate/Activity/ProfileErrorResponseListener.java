/*
 * Volley error callback for a profile request. It shows the server's "message" from the error body
 * as a short toast, then hides the loading animation.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileErrorResponseListener implements com.android.volley.Response.ErrorListener {
    final AffiliateProfileActivity profileActivity;

    ProfileErrorResponseListener(AffiliateProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.NetworkResponse response = error.networkResponse;
        // networkResponse is null when no HTTP response arrived, for example on a timeout or a
        // lost connection. In that case no toast is shown.
        if(response!=null && response.data!=null) {
            // The bytes are decoded with the platform default charset. A body that is not JSON, or
            // that has no "message", only prints a stack trace.
            String responseBody = new String(response.data);
            try {
                JSONObject result = new JSONObject(responseBody);
                Toast.makeText(profileActivity, result.getString("message"), Toast.LENGTH_SHORT).show();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // This step is outside the null check, so the spinner is cleared on every kind of failure.
        profileActivity.loadingAnimation.setVisibility(View.GONE);

    }
}
