/*
 * Starts FollowUsActivity with no extras, leaving AboutActivity open behind it in the back stack.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.content.Intent;
import android.view.View;

class AboutFollowUsListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutFollowUsListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, FollowUsActivity.class));
    }
}
