/*
 * Opens SiteContentActivity with contentKey set to terms and no other extras, leaving
 * AboutActivity in the back stack behind it.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.content.Intent;
import android.view.View;

class AboutTermsListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutTermsListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SiteContentActivity.class).putExtra("contentKey", "terms"));
    }
}
