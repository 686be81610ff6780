/*
 * Shows a list of tours, each row with an image, rating, review count, three-tier pricing and
 * wishlist buttons. On every bind it reads login state and tokens from the AMUJAMU shared
 * preferences. A row tap records the tour locally when the user is not logged in, then opens
 * TourDetailsActivity. Wishlist add, remove and load calls go through Volley requests on the
 * AppController queue, and each request and listener gets this adapter.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.model.HotelRoom;
import bradavik.app.amujamu.Activity.MainPage.TourDetailsActivity;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.TourStorage;
import bradavik.app.amujamu.VolleySupport.AppController;

public class TourListAdapter extends RecyclerView.Adapter<TourListAdapter.TourViewHolder> {
    /**
     * Starts empty so getItemCount is 0 before setTours is called.
     */
    private List<HotelRoom> tours = new ArrayList<>();
    /**
     * Set only by setTours, which must run before any row binds, because binding reads preferences
     * through it.
     */
    Context context;
    TourStorage favorites;
    /**
     * The token fields are kept on the adapter, which the wishlist request and listener classes
     * receive.
     */
    String accessToken;
    String tokenType;
    SharedPreferences prefs;
    boolean isLoggedIn = false;

    @Override
    public int getItemViewType(int position) {
        // Every row uses the default view type.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public TourViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        favorites = new TourStorage();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tour_list_details, parent, false);
        return new TourViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TourViewHolder holder, int position) {

        // Login state is re-read on each bind, so a login or logout shows on rows as they rebind.
        // A non-empty userInfo string counts as logged in.
        SharedPreferences prefs = context.getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        String userInfo = prefs.getString("userInfo", "");
        this.prefs = context.getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        favorites = new TourStorage();
        if (userInfo.isEmpty()) {
            isLoggedIn = false;
        } else {
            isLoggedIn = true;
        }

        tokenType = prefs.getString("token_type", "");
        accessToken = prefs.getString("access_token", "");

        HotelRoom tour = tours.get(position);
        // getDescription() is used as the image URL; the placeholder shows until it loads.
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(context).load(tour.getDescription());
        request.placeholder(R.drawable.main_image);
        request.into(holder.imageView);

        holder.titleText.setText(tour.getCode());
        holder.locationText.setText(tour.getCity());
        // Both branches show the rating icon and getPrice() as the rating text.
        if (tour.getPrice() == 0) {
            holder.ratingIcon.setVisibility(View.VISIBLE);
            holder.ratingText.setText("" + tour.getPrice());
        } else {
            holder.ratingIcon.setVisibility(View.VISIBLE);
            holder.ratingText.setText("" + tour.getPrice());
        }
        // Pluralises the count from getRating(): 0 gives "(no reviews)", 1 gives "(1 review)", 4
        // gives "(4 reviews)".
        if (tour.getRating() == 0) {
            holder.reviewCount.setText("(no reviews)");
        } else {
            if (tour.getRating() == 1) {
                holder.reviewCount.setText("(" + String.valueOf(tour.getRating()) + " review)");
            } else {
                holder.reviewCount.setText("(" + String.valueOf(tour.getRating()) + " reviews)");
            }
        }
        if (tour.isWifi()) {
            holder.videoAvailable.setVisibility(View.VISIBLE);
        } else {
            holder.videoAvailable.setVisibility(View.GONE);
        }
        holder.bookedText.setText(tour.getDuration() + " Booked");
        // getTax() is shown struck through as the market price. Locale.US keeps a dot as the
        // decimal mark.
        holder.marketPriceText.setText(tour.getCurrency() + " " + String.format(java.util.Locale.US, "%.2f", tour.getTax()));
        holder.marketPriceText.setPaintFlags(holder.marketPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        double one = tour.getTax();
        double two = tour.getFee();
        double three = tour.getDiscount();

        // If the discount equals the fee or is 0, the fee is the final price and the saving is tax
        // minus fee; for example, tax 100 and fee 80 give SAVE 20.00 and show 80.00. Otherwise the
        // fee is struck through and the discount is final; for example, tax 100, fee 80 and
        // discount 60 give SAVE 40.00 and show 60.00.
        if (two == three || three == 0) {
            Double saving = one - two;
            holder.saveText.setText("  SAVE " + tour.getCurrency() + " " + String.format(java.util.Locale.US, "%.2f", saving) + " ");
            holder.amujamuPriceText.setVisibility(View.GONE);
            holder.discountPriceText.setText(tour.getCurrency() + " " + String.format(java.util.Locale.US, "%.2f", tour.getFee()));
        } else {
            Double saving = one - three;
            holder.saveText.setText("  SAVE " + tour.getCurrency() + " " + String.format(java.util.Locale.US, "%.2f", saving) + " ");
            holder.amujamuPriceText.setVisibility(View.VISIBLE);
            holder.amujamuPriceText.setText(tour.getCurrency() + " " + String.format(java.util.Locale.US, "%.2f", tour.getFee()));
            holder.amujamuPriceText.setPaintFlags(holder.amujamuPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.discountPriceText.setText(tour.getCurrency() + " " + String.format(java.util.Locale.US, "%.2f", tour.getDiscount()));
        }


        if (tour.isRefundable()) {
            holder.thunderIcon.setVisibility(View.VISIBLE);
        } else {
            holder.thunderIcon.setVisibility(View.GONE);
        }

        // When logged in, isBreakfast() selects the filled button and otherwise the blank one.
        // When logged out, both are hidden.
        if (isLoggedIn) {
            if (tour.isBreakfast()) {
                holder.wishlistBlankButton.setVisibility(View.GONE);
                holder.wishlistFilledButton.setVisibility(View.VISIBLE);
            } else {
                holder.wishlistBlankButton.setVisibility(View.VISIBLE);
                holder.wishlistFilledButton.setVisibility(View.GONE);
            }
        } else {
            holder.wishlistBlankButton.setVisibility(View.GONE);
            holder.wishlistFilledButton.setVisibility(View.GONE);
        }

        // Listeners are attached on every bind, even to hidden buttons, and carry this adapter,
        // the holder and the tour.
        holder.wishlistBlankButton.setOnClickListener(new WishlistLoginClickListener(this, holder, tour));
        holder.wishlistFilledButton.setOnClickListener(new TourListWishlistRemoveListener(this, holder, tour));

    }

    @Override
    public int getItemCount() {
        return tours.size();
    }

    /**
     * Replaces the list by reference without notifying; the caller must refresh the view.
     */
    public void setTours(List<HotelRoom> tours, Context context) {
        this.tours = tours;
        this.context = context;
    }

    public class TourViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageView, ratingIcon, videoAvailable, thunderIcon;
        private TextView reviewCount, titleText, locationText, saveText, ratingText, bookedText, marketPriceText, amujamuPriceText, discountPriceText, handpickedMoreText;
        LinearLayout wishlistFilledButton, wishlistBlankButton;

        public TourViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            imageView = v.findViewById(R.id.imageView);
            ratingIcon = v.findViewById(R.id.rating_icon);
            wishlistFilledButton = v.findViewById(R.id.add_wishlist_btn_fill);
            wishlistBlankButton = v.findViewById(R.id.add_wishlist_btn_blank);
            videoAvailable = v.findViewById(R.id.video_available);
            reviewCount = v.findViewById(R.id.review);
            titleText = v.findViewById(R.id.tourTitle);
            locationText = v.findViewById(R.id.location);
            saveText = v.findViewById(R.id.save);
            ratingText = v.findViewById(R.id.rating);
            bookedText = v.findViewById(R.id.booked);
            marketPriceText = v.findViewById(R.id.market_price);
            amujamuPriceText = v.findViewById(R.id.amujamu_price);
            discountPriceText = v.findViewById(R.id.discount_price);
            handpickedMoreText = v.findViewById(R.id.handpicked_more);
            thunderIcon = v.findViewById(R.id.thunder);
        }


        @Override
        public void onClick(View v) {


            // A logged-out user's tapped tour is stored in TourStorage unless a stored tour has
            // the same capacity value.
            if (!isLoggedIn) {
                if (!isFavorite(tours.get(getAdapterPosition()))) {
                    favorites.addTour(context, tours.get(getAdapterPosition()));
                }
            }

            Intent intent = new Intent(context, TourDetailsActivity.class);
            intent.putExtra("TITLE", tours.get(getAdapterPosition()).getCode());
            // getCapacity() is sent as the "id" extra in String form.
            intent.putExtra("id", "" + tours.get(getAdapterPosition()).getCapacity());
            context.startActivity(intent);
        }
    }


    /**
     * Loads the stored list on every call and matches on getCapacity(); a null list gives false.
     */
    private boolean isFavorite(HotelRoom checkoutItem) {
        List<HotelRoom> favoritesList = favorites.loadTours(context);

        if (favoritesList != null) {
            for (HotelRoom item : favoritesList) {
                if (item.getCapacity() == checkoutItem.getCapacity()) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * POSTs the item id to the favourites endpoint. The retry policy waits 15 s, retries once, and
     * uses a backoff multiplier of 1.
     */
    void addFavorite(int itemId) {

        String url = "https://manage.tourapp.example/api/v2/user/myfavorites/" + itemId;
        com.android.volley.Request<JSONObject> req = new WishlistJsonRequest(this, com.android.volley.Request.Method.POST,
                url, null, new DestinationWishlistAddListener(this),
                new WishlistErrorMessageListener(this));
        req.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(15000, 1, 1f));
        AppController.getInstance().addToRequestQueue(req, "json_obj_req");

    }

    /**
     * Sends a DELETE for the item id with the same timeout, retry count and queue tag as
     * addFavorite.
     */
    final void removeFavorite(int itemId) {
        String url = "https://manage.tourapp.example/api/v2/user/myfavorites/" + itemId;
        com.android.volley.Request<JSONObject> req = new WishlistFetchRequest(this, com.android.volley.Request.Method.DELETE,
                url, null, new RemoveWishlistListener(this),
                new RemoveWishlistErrorListener(this));
        req.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(15000, 1, 1f));
        AppController.getInstance().addToRequestQueue(req, "json_obj_req");
    }

    /**
     * Sends a GET for the whole favourites list; the response goes to WishlistSaveListener and
     * errors go to WishlistErrorLogListener.
     */
    final void loadFavorites() {
        String url = "https://manage.tourapp.example/api/v2/user/myfavorites/";
        com.android.volley.Request<JSONObject> req = new WishlistAuthorizedRequest(this, com.android.volley.Request.Method.GET,
                url, null, new WishlistSaveListener(this),
                new WishlistErrorLogListener(this));
        req.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(15000, 1, 1f));
        AppController.getInstance().addToRequestQueue(req, "json_obj_req");
    }
}
