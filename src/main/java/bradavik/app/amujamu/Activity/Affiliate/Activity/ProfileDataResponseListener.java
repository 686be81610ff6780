/*
 * Volley success callback for loading the profile. It stores the response's "data" object as JSON
 * text in profileJson and then calls populateProfile.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileDataResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final AffiliateProfileActivity profileActivity;

    ProfileDataResponseListener(AffiliateProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {

            JSONObject profile = response.getJSONObject("data");

            // profileJson has to be assigned before populateProfile runs. If "data" is missing,
            // both steps are skipped and the earlier profileJson is kept.
            profileActivity.profileJson = profile.toString();
            profileActivity.populateProfile();


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This runs after the try block, so the spinner is hidden whether or not parsing
        // succeeded.
        profileActivity.loadingAnimation.setVisibility(View.GONE);

    }
}
