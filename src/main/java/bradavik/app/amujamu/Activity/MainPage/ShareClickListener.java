/*
 * Click handler that sends the tour's title and link as a plain text share from
 * TourDetailsActivity.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.content.Intent;
import android.view.View;

/**
 * Shares the tour's web link, e.g. https://tours.example/activity/some-slug, through the chooser.
 */
class ShareClickListener implements View.OnClickListener {
    final TourDetailsActivity activity;

    ShareClickListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Only apps that accept plain text shares are offered.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.title);
        // The body is baseUrl alone; the title travels only as the subject.
        intent.putExtra(Intent.EXTRA_TEXT, activity.baseUrl);
        // createChooser shows the picker on every share and does not reuse a remembered default
        // app.
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
