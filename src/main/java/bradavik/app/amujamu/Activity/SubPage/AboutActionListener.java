/*
 * Click handler that forwards every tap to AboutActivity.openPlayStore and keeps no state beyond
 * that activity.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.view.View;

class AboutActionListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutActionListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openPlayStore();
    }
}
