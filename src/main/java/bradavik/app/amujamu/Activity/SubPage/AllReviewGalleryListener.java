/*
 * Builds the argument bundle for ImageSliderFragment from the images that
 * AllReviewResponseListener gathers into reviewItems, and shows the fragment as a dialog tagged
 * slideshow.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.os.Bundle;
import android.view.View;

import app.account.ImageSliderFragment;

/**
 * Opens the slideshow over the images of all loaded reviews.
 */
class AllReviewGalleryListener implements View.OnClickListener {

    final AllReviewActivity activity;

    AllReviewGalleryListener(AllReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Before the first response, or when no loaded review has an image, the tap does nothing.
        if (activity.reviewItems == null || activity.reviewItems.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The whole list goes in, so the slideshow covers images from every page loaded so far,
        // and position 0 opens it at the first one.
        bundle.putSerializable("images", activity.reviewItems);
        bundle.putInt("position", 0);
        ImageSliderFragment fragment = ImageSliderFragment.newInstance();
        fragment.setArguments(bundle);
        fragment.show(activity.getSupportFragmentManager().beginTransaction(), "slideshow");
    }
}
