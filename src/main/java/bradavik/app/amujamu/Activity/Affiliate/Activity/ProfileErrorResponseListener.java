package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Failure handler for the profile update. It reads the body's message field when a body exists.
 */
class ProfileErrorResponseListener implements c.b.a.s.a_2 {
    final AffiliateProfileActivity profileActivity;

    ProfileErrorResponseListener(AffiliateProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void a(c.b.a.x error) {
        c.b.a.m response = error.a;
        // Errors that carry no response or no body skip parsing.
        if(response!=null && response.b!=null) {
            String responseBody = new String(response.b);
            try {
                JSONObject result = new JSONObject(responseBody);
                result.getString("message");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // The loader hides whether or not the body parsed.
        profileActivity.loadingAnimation.setVisibility(View.GONE);

    }
}
