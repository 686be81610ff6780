package bradavik.app.amujamu.Activity.SubPage;

import android.view.View;

import java.util.ArrayList;

import bradavik.app.amujamu.Support.TextToggleState;

/**
 * Reads the device's images off the UI thread, then hands them to the adapter on the UI thread,
 * showing the no-media image when there are none.
 */
class CustomGalleryScanThread extends Thread {

    final CustomGalleryActivity activity;

    CustomGalleryScanThread(CustomGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final ArrayList<TextToggleState> images = activity.loadImages();
        activity.handler.post(() -> {
            activity.galleryAdapter.setItems(images);
            activity.noMediaImage.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }
}
