/*
 * RecyclerView adapter for a review's image thumbnails, loaded with Glide from each TokenHolder's
 * token. A tap is passed to a listener set from outside, as the view and its current adapter
 * position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.TokenHolder;
import bradavik.app.amujamu.R;

public class ReviewImageAdapter extends RecyclerView.Adapter<ReviewImageAdapter.ReviewImageViewHolder> {

    /**
     * Null until setData runs, while getItemCount reads its size, so setData must come before the
     * adapter is laid out.
     */
    private ArrayList<TokenHolder> thumbnails;
    ReviewImageClickListener listener;
    private Context context;

    /**
     * Replaces the list reference and context together, then refreshes every thumbnail.
     */
    public void setData(Context context, ArrayList<TokenHolder> imageTokens) {
        this.context = context;
        this.thumbnails = imageTokens;
        notifyDataSetChanged();
    }
    /**
     * Read only when a thumbnail is tapped; it must be set before then, because the click handler
     * calls it directly.
     */
    public void setImageClickListener(ReviewImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ReviewImageViewHolder holder, int position) {
        TokenHolder token = thumbnails.get(position);
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(context)
                .load(token.getToken());
        // A half-size thumbnail request shows first while the full image loads.
        requestBuilder.thumbnail(0.5F);
        requestBuilder.into(holder.thumbnailView);
        // The listener keeps the holder, not this position, so the index is read when the tap
        // happens and still matches after items move.
        holder.thumbnailView.setOnClickListener(new ReviewThumbnailClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return thumbnails.size();
    }

    @Override
    public ReviewImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View imageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_image_thumbnail, parent, false);
        return new ReviewImageViewHolder(imageView);
    }

    public class ReviewImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnailView;

        private ReviewImageViewHolder(View itemView) {
            super(itemView);
            thumbnailView = itemView.findViewById(R.id.review_image_thumbnail);
        }
    }
    /**
     * index is the adapter position of the tapped thumbnail.
     */
    public interface ReviewImageClickListener {
        void onImageClick(View view, int index);
    }
}
