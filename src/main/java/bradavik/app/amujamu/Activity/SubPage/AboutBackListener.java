/*
 * Back arrow handler: runs the activity's normal back handling first, then calls finish so the
 * About screen closes.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.view.View;

class AboutBackListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutBackListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
        activity.finish();
    }
}
