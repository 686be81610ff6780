/*
 * Opens the full-screen image viewer when a review image is tapped. It passes the review's whole
 * image URL array and the tapped index, so the viewer can start on that image. The owning
 * ReviewAdapter supplies the Context used to launch it.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.ReviewItem;
import bradavik.app.amujamu.Activity.SubPage.ImageFullViewActivity;

class GalleryClickListener implements ReviewImageAdapter.ReviewImageClickListener {
    final ReviewAdapter owner;
    final ReviewItem item;

    GalleryClickListener(ReviewAdapter owner, ReviewItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onImageClick(View view, int position) {
        String[] imageUrls = this.item.getImageUrls();
        Intent intent = new Intent(this.owner.context, ImageFullViewActivity.class);
        intent.putExtra("image_url", imageUrls);
        intent.putExtra("position", position);
        this.owner.context.startActivity(intent);
    }
}
