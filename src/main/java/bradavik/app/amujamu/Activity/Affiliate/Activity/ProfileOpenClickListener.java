/*
 * Click handler that switches the profile screen into edit mode by calling
 * AffiliateProfileActivity.showEditMode on each click.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

class ProfileOpenClickListener implements View.OnClickListener {
    final AffiliateProfileActivity profileActivity;

    ProfileOpenClickListener(AffiliateProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onClick(View view) {
        profileActivity.showEditMode();
    }
}
