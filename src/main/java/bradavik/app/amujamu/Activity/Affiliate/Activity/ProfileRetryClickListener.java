/*
 * Retry handler for the profile screen. While offline it shows the no-internet dialog and keeps
 * the no-result card visible. Once online it hides the card and reloads the profile for the
 * activity's affiliateId.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

class ProfileRetryClickListener implements View.OnClickListener {
    final AffiliateProfileActivity profileActivity;

    ProfileRetryClickListener(AffiliateProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onClick(View view) {
        if (!profileActivity.networkChecker.isNetworkConnected()) {
            profileActivity.noInternetDialog.show();
            profileActivity.noResultCard.setVisibility(View.VISIBLE);
        } else {
            profileActivity.noResultCard.setVisibility(View.GONE);
            profileActivity.loadProfile(profileActivity.affiliateId);
        }
    }
}
