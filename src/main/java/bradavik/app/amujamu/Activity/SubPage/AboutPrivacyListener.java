/*
 * A tap opens the site content screen, asking for the "privacy" content through the "contentKey"
 * extra.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.content.Intent;
import android.view.View;

class AboutPrivacyListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutPrivacyListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SiteContentActivity.class).putExtra("contentKey", "privacy"));
    }
}
