/*
 * Gallery click handler for the review screen: a tap opens ImageSliderFragment as a dialog tagged
 * "slideshow", with the activity's tokenHolders list and the tapped position as arguments; a long
 * press does nothing.
 */
package bradavik.app.amujamu.Activity.User;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.account.ImageSliderFragment;
import app.adapter.GalleryAdapter;

class MyReviewImageListener implements GalleryAdapter.GalleryClickListener {

    final MyReviewActivity activity;

    MyReviewImageListener(MyReviewActivity myReviewActivity) {
        this.activity = myReviewActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The whole list is passed, not just the tapped entry, so position must be a valid index
        // into it; putSerializable needs the list to be Serializable.
        bundle.putSerializable("images", activity.tokenHolders);
        bundle.putInt("position", position);
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        ImageSliderFragment newFragment = ImageSliderFragment.newInstance();
        newFragment.setArguments(bundle);
        newFragment.show(fragmentTransaction, "slideshow");

    }



    @Override
    public void onItemLongClick(View view, int position) {
    }
}
