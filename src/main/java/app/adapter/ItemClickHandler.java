package app.adapter;

import android.view.View;

/**
 * Forwards a gallery item click to the adapter's listener, if one is set.
 */
class ItemClickHandler implements View.OnClickListener {

    final GalleryAdapter2 galleryAdapter2;
    final int position;
    final GalleryAdapter2.GalleryViewHolder galleryViewHolder;

    ItemClickHandler(GalleryAdapter2 galleryAdapter2, int position, GalleryAdapter2.GalleryViewHolder galleryViewHolder) {
        this.galleryAdapter2 = galleryAdapter2;
        // This is the position captured when the handler was created, not the holder's current
        // position.
        this.position = position;
        this.galleryViewHolder = galleryViewHolder;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set after binding still receives clicks.
        GalleryAdapter2.ItemClickListener itemClickListener = galleryAdapter2.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, galleryViewHolder);
        }
    }
}
