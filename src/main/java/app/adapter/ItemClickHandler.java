/*
 * Forwards a tap on a gallery item to the adapter's itemClickListener, passing the position and
 * view holder captured when this handler was built.
 */
package app.adapter;

import android.view.View;

class ItemClickHandler implements View.OnClickListener {

    final LocalGalleryAdapter galleryAdapter;
    final int position;
    final LocalGalleryAdapter.GalleryViewHolder galleryViewHolder;

    ItemClickHandler(LocalGalleryAdapter galleryAdapter, int position, LocalGalleryAdapter.GalleryViewHolder galleryViewHolder) {
        this.galleryAdapter = galleryAdapter;
        this.position = position;
        this.galleryViewHolder = galleryViewHolder;
    }

    @Override
    public void onClick(View view) {
        LocalGalleryAdapter.ItemClickListener itemClickListener = galleryAdapter.itemClickListener;
        // The listener is read from the adapter at click time, so one set after binding is still
        // used; with none set the tap is dropped.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, galleryViewHolder);
        }
    }
}
