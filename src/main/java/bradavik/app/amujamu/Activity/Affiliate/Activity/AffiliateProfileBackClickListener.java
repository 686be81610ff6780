/*
 * Click handler that forwards a click to AffiliateProfileActivity.onBackPressed, so the view
 * behaves like the Back key on the profile screen.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

class AffiliateProfileBackClickListener implements View.OnClickListener {
    final AffiliateProfileActivity profileActivity;

    AffiliateProfileBackClickListener(AffiliateProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onClick(View view) {
        profileActivity.onBackPressed();
    }
}
