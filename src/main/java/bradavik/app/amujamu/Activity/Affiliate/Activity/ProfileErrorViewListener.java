/*
 * Volley error callback that hides the profile screen's loading animation and shows its no-result
 * card whatever the error is, so the user can retry.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

class ProfileErrorViewListener implements com.android.volley.Response.ErrorListener {
    final AffiliateProfileActivity profileActivity;

    ProfileErrorViewListener(AffiliateProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        profileActivity.loadingAnimation.setVisibility(View.GONE);
        profileActivity.noResultCard.setVisibility(View.VISIBLE);

    }
}
