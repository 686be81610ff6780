/*
 * Click handler for the profile form's submit control. It hands the whole job of checking the
 * input and sending it to AffiliateProfileActivity.validateAndSubmit.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

class ProfileSubmitClickListener implements View.OnClickListener {
    final AffiliateProfileActivity profileActivity;

    ProfileSubmitClickListener(AffiliateProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onClick(View view) {

        profileActivity.validateAndSubmit();
    }
}
