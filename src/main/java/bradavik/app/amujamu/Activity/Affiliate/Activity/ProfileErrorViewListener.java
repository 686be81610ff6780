package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

/**
 * On a fetch failure it hides the loader and shows the retry card.
 */
class ProfileErrorViewListener implements c.b.a.s.a_2 {
    final AffiliateProfileActivity profileActivity;

    ProfileErrorViewListener(AffiliateProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void a(c.b.a.x error) {

        profileActivity.loadingAnimation.setVisibility(View.GONE);
        profileActivity.noResultCard.setVisibility(View.VISIBLE);

    }
}
