/*
 * Retries fetching site content on click. Offline, it shows the no-connection dialog and the
 * no-result layout; online, it builds the endpoint from the activity's content key, starts loading
 * and hides the no-result layout.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.view.View;

class SiteContentToggleListener implements View.OnClickListener{

    final SiteContentActivity activity;

    SiteContentToggleListener(SiteContentActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.connectionChecker.isNetworkConnected()) {
            // Show no network error content
            activity.noConnectionHandler.show();
            activity.noResultLayout.setVisibility(View.VISIBLE);
        } else {
            // Example: content key terms gives .../api/v2/sitecontents/terms.
            String getSiteContentUrl = "https://manage.tourvista.example/api/v2/sitecontents/" + activity.contentKey;
            activity.loadSiteContent(getSiteContentUrl);
            activity.noResultLayout.setVisibility(View.GONE);
        }
    }
}
