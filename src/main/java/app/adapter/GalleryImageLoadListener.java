/*
 * Puts the main_image drawable into a gallery cell as soon as its image starts loading, then lets
 * the library's base listener continue.
 */
package app.adapter;

import android.view.View;

import bradavik.app.amujamu.R;

class GalleryImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final LocalGalleryAdapter.GalleryViewHolder holder;

    GalleryImageLoadListener(LocalGalleryAdapter.GalleryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        holder.image.setImageResource(R.drawable.main_image);
        super.onLoadingStarted(imageUri, view);
    }
}
