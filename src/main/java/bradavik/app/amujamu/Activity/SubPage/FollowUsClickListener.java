/*
 * Sends each click on the view it is attached to to handleFollowClick of the FollowUsActivity it
 * was built with; it keeps no state of its own.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.view.View;

class FollowUsClickListener implements View.OnClickListener {

    final FollowUsActivity activity;

    // Constructor
    FollowUsClickListener(FollowUsActivity activity) {
        this.activity = activity;
    }

    // View Click Event
    @Override
    public void onClick(View view) {
        activity.handleFollowClick();
    }
}
