/*
 * Opens a tapped gallery image in a slideshow. onItemClick puts the activity's whole image list
 * and the tapped position into a bundle and shows an ImageSliderFragment with those arguments
 * under the tag slideshow. Long clicks are accepted but have no effect.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.account.ImageSliderFragment;
import app.adapter.GalleryAdapter;

class PhotoGalleryItemClickListener implements GalleryAdapter.GalleryClickListener{

    final PhotoGalleryActivity activity;

    PhotoGalleryItemClickListener(PhotoGalleryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle1 = new Bundle();
        // putSerializable needs galleryImages to be serializable, and the list that is passed
        // holds every loaded image, not only the tapped one.
        bundle1.putSerializable("images", activity.galleryImages);
        bundle1.putInt("position", position);

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        ImageSliderFragment fragment = ImageSliderFragment.newInstance();
        fragment.setArguments(bundle1);
        fragment.show(transaction, "slideshow");
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
