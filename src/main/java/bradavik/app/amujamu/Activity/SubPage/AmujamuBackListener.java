/*
 * Toolbar navigation handler for AmujamuActivity: runs the activity's back handling, then finishes
 * the activity.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.view.View;

class AmujamuBackListener implements View.OnClickListener {

    final AmujamuActivity activity;

    AmujamuBackListener(AmujamuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
        activity.finish();
    }
}
