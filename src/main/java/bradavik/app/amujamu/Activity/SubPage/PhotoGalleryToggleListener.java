/*
 * Retries loading the gallery on click. Offline, it shows the no-connection dialog and keeps the
 * error layout visible; online, it reloads images for the activity's tour id and hides the error
 * layout.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.view.View;

class PhotoGalleryToggleListener implements View.OnClickListener{

    final PhotoGalleryActivity activity;

    PhotoGalleryToggleListener(PhotoGalleryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.connectionChecker.isNetworkConnected()) {
            // Show no network error content
            activity.noConnectionHandler.show();
            activity.errorLayout.setVisibility(View.VISIBLE);
        } else {
            activity.loadGalleryImages(activity.tourId);
            activity.errorLayout.setVisibility(View.GONE);
        }
    }
}
