/*
 * Starts AmujamuActivity with no extras; unlike the content links, it sends no contentKey.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.content.Intent;
import android.view.View;

class AboutWebsiteListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutWebsiteListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, AmujamuActivity.class));
    }
}
