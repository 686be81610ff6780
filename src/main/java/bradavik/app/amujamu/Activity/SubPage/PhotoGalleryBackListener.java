/*
 * Handles the gallery toolbar's back arrow by running the activity's back-press handling and then
 * finishing the activity directly.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.view.View;

class PhotoGalleryBackListener implements View.OnClickListener{

    final PhotoGalleryActivity activity;

    PhotoGalleryBackListener(PhotoGalleryActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.onBackPressed();
        activity.finish();
    }
}
