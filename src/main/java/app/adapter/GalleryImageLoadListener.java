package app.adapter;

import android.view.View;

import bradavik.app.amujamu.R;

/**
 * Puts main_image back into the holder's image, then hands off to the base callback.
 */
class GalleryImageLoadListener extends c.f.a.b.f.c_2 {
    final GalleryAdapter2.GalleryViewHolder holder;

    GalleryImageLoadListener(GalleryAdapter2.GalleryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(String imageUri, View view) {
        holder.image.setImageResource(R.drawable.main_image);
        super.a(imageUri, view);
    }
}
