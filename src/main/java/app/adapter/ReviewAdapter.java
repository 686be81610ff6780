/*
 * RecyclerView adapter for review rows. Each row shows name, date, numeric rating, an optional
 * comment, an avatar and a nested grid of review images. When the review has no avatar URL, the
 * avatar is a round letter drawable built from its avatar text. Every row holder owns its own
 * ReviewImageAdapter, which onBindViewHolder refills and gives a new click listener on each bind.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.model.ReviewItem;
import app.model.TokenHolder;
import bradavik.app.amujamu.R;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder> {
    private List<ReviewItem> reviews = new ArrayList<>();
    Context context;

    /**
     * Also supplies the context used by the holders' grid layout managers, so this must run before
     * rows are created; it does not notify.
     */
    public void setData(List<ReviewItem> reviews,Context context) {
        this.reviews = reviews;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ReviewViewHolder holder, int position) {
        ReviewItem review = reviews.get(position);
        holder.nameView.setText(review.getUserName());
        holder.dateView.setText(review.getDate());
        // The rating is shown as text via String.valueOf, for example 4.5 shows "4.5", not as
        // stars.
        holder.ratingView.setText(String.valueOf(review.getRating()));
        // An empty comment hides the view. getComment must not be null, because isEmpty is called
        // on it.
        if (!review.getComment().isEmpty()) {
            holder.commentView.setText(review.getComment());
            holder.commentView.setVisibility(View.VISIBLE);
        } else
            holder.commentView.setVisibility(View.GONE);
        // A new random colour is picked on every bind, so the same review's letter avatar can
        // change colour when it scrolls back into view.
        int  color= com.amulyakhare.textdrawable.util.ColorGenerator.MATERIAL.getRandomColor();
        com.amulyakhare.textdrawable.TextDrawable.IConfigBuilder config = com.amulyakhare.textdrawable.TextDrawable.builder().beginConfig();
        config.withBorder(2);
        // Round drawable with a border 2 wide, labelled with the review's avatar text.
        com.amulyakhare.textdrawable.TextDrawable generator = config.endConfig().round().build(review.getAvatarText(),color);
        if (review.getAvatarUrl().isEmpty())
        {
            // Clearing first cancels any Glide load still pending from the row this holder showed
            // before, so it cannot overwrite the letter avatar.
            com.bumptech.glide.Glide.with(context).clear(holder.avatarView);
            holder.avatarView.setImageDrawable(generator);
        }
        else {
            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(context)
                    .load(review.getAvatarUrl());
            // The thumbnail request loads the same URL at half size, which shows first while the
            // full image loads.
            requestBuilder.thumbnail(0.5F);
            requestBuilder.into(holder.avatarView);

        }
        // Rebinding replaces the nested adapter's list and its click listener, so taps always
        // refer to the current review.
        holder.loadImages(context, review.getImages());
        holder.imageAdapter.setImageClickListener(new GalleryClickListener(this, review));
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_review, parent, false);
        return new ReviewViewHolder(rootView);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class ReviewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameView;
        private TextView dateView;
        private TextView ratingView;
        private TextView commentView;
        private ImageView avatarView;
        private RecyclerView imageList;
        private ReviewImageAdapter imageAdapter;
        public ReviewViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            nameView = itemView.findViewById(R.id.user_name_review);
            avatarView = itemView.findViewById(R.id.user_image_review);
            ratingView = itemView.findViewById(R.id.user_ratingBar_review);
            dateView = itemView.findViewById(R.id.date_time_review);
            commentView = itemView.findViewById(R.id.comment_review);
            imageList = itemView.findViewById(R.id.recycler_view_review_image);
            // Four columns. The context passed here is the outer adapter's field, so setData must
            // have run before rows are inflated.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context,4);
            // setHasFixedSize tells RecyclerView that adapter changes do not alter the grid's own
            // size.
            imageList.setHasFixedSize(true);
            imageList.setLayoutManager(gridLayoutManager);
            imageAdapter = new ReviewImageAdapter();
            imageList.setAdapter(imageAdapter);
            // With nested scrolling off, the grid does not scroll on its own and moves with the
            // outer review list.
            imageList.setNestedScrollingEnabled(false);
        }
        private void loadImages(Context context,ArrayList<TokenHolder> imageTokens) {
            imageAdapter.setData(context, imageTokens);
        }
        @Override
        public void onClick(View v) {

        }
    }
}
