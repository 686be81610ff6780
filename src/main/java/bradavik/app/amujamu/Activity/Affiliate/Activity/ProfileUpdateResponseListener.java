/*
 * Volley success callback for a profile update. It toasts the server's "message", stores the
 * returned "data" object as profileJson, and switches back to the read-only profile view.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileUpdateResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final AffiliateProfileActivity profileActivity;

    ProfileUpdateResponseListener(AffiliateProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {

            // "message" is read first, so if it is missing neither the toast, the profileJson
            // update nor the view switch happens.
            String message = response.getString("message");
            JSONObject profile = response.getJSONObject("data");


            Toast.makeText(profileActivity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            profileActivity.profileJson = profile.toString();
            profileActivity.showProfileView();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This step is outside the try block, so the loading animation is hidden even when the
        // response could not be parsed.
        profileActivity.loadingAnimation.setVisibility(View.GONE);



    }
}
