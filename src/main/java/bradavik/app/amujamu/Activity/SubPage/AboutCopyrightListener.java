package bradavik.app.amujamu.Activity.SubPage;

import android.content.Intent;
import android.view.View;

class AboutCopyrightListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutCopyrightListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only this key differs from the privacy listener, so one screen serves both.
        activity.startActivity(new Intent(activity, SiteContentActivity.class).putExtra("contentKey", "copyright"));
    }
}
