/*
 * Forwards a thumbnail tap to the image adapter's listener together with the holder's position
 * read at click time. A listener must be set by then, or the call throws NullPointerException.
 */
package app.adapter;

import android.view.View;

class ReviewThumbnailClickListener implements View.OnClickListener {
    final ReviewImageAdapter adapter;
    final ReviewImageAdapter.ReviewImageViewHolder holder;

    ReviewThumbnailClickListener(ReviewImageAdapter adapter, ReviewImageAdapter.ReviewImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onImageClick(view, holder.getAdapterPosition());
    }
}
