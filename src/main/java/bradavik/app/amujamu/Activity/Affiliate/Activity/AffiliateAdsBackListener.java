/*
 * Click handler that sends a click back through AffiliateAdsActivity.onBackPressed, so tapping the
 * view acts like the system Back key on that screen.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

class AffiliateAdsBackListener implements View.OnClickListener {
    final AffiliateAdsActivity affiliateAdsActivity;

    AffiliateAdsBackListener(AffiliateAdsActivity affiliateAdsActivity) {
        this.affiliateAdsActivity = affiliateAdsActivity;
    }

    @Override
    public void onClick(View view) {
        affiliateAdsActivity.onBackPressed();
    }
}
