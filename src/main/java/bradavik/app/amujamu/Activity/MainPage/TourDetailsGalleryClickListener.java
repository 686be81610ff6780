/*
 * Click handler that opens PhotoGalleryActivity for the tour shown in TourDetailsActivity.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.Activity.SubPage.PhotoGalleryActivity;

class TourDetailsGalleryClickListener implements View.OnClickListener {
    final TourDetailsActivity activity;

    TourDetailsGalleryClickListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(activity, PhotoGalleryActivity.class);
        // tourId is passed with its own type. The review listeners instead append "" and send a
        // String.
        in.putExtra("id", activity.tourId);
        activity.startActivity(in);
    }
}
