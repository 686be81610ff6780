/*
 * Click handler that returns the profile screen to its read-only view by calling
 * AffiliateProfileActivity.showProfileView on each click.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

class ProfileReloadClickListener implements View.OnClickListener {
    final AffiliateProfileActivity profileActivity;

    ProfileReloadClickListener(AffiliateProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onClick(View view) {
        profileActivity.showProfileView();
    }
}
