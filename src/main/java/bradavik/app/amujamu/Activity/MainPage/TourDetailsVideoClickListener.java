/*
 * When its view is clicked, opens YouTubeVideoActivity with the tour's video address as an extra.
 * A null videoUrl is still passed through unchanged.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.Activity.SubPage.YouTubeVideoActivity;

class TourDetailsVideoClickListener implements View.OnClickListener {
    final TourDetailsActivity activity;

    TourDetailsVideoClickListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, YouTubeVideoActivity.class);
        // The video address comes from activity.videoUrl. The key "featuredVideoUrl" is
        // case-sensitive.
        intent.putExtra("featuredVideoUrl", activity.videoUrl);
        activity.startActivity(intent);
    }
}
