/*
 * Shows saved wishlist tours as randomly coloured cards and opens tour details on tap. setData
 * supplies both the list and the Context; binding reads preferences and resources through that
 * Context, so setData must run before rows are bound. Each bind copies the login flag and token
 * from preferences into shared fields, which WishlistRemoveRequest reads for its Authorization
 * header. addFavorite, removeFavorite and loadFavorites each queue a Volley request with a 15000
 * ms timeout and one retry. loadFavorites stores its reply in preferences through
 * WishlistLoadListener.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

import app.model.HotelRoom;
import bradavik.app.amujamu.Activity.MainPage.TourDetailsActivity;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.TourStorage;
import bradavik.app.amujamu.VolleySupport.AppController;

public class WishlistAdapter extends RecyclerView.Adapter<WishlistAdapter.WishlistViewHolder> {
    /**
     * Assigned on every bind; WishlistLoadListener writes the fetched favourites through it, so it
     * is null until a row has been bound.
     */
    SharedPreferences prefs;
    TourStorage favoriteStore;
    String tokenType;
    /**
     * True when preferences hold a non-empty userInfo string; it decides whether wishlist buttons
     * appear.
     */
    boolean loggedIn = false;
    String accessToken;
    /**
     * Starts empty, so getItemCount is 0 and nothing binds with a null context until setData
     * replaces the list.
     */
    private List<HotelRoom> items = new ArrayList();
    Context context;

    @Override
    public WishlistAdapter.WishlistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_wish_list_details, parent, false);
        return new WishlistAdapter.WishlistViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * nextInt(11) + 1 picks an index from 1 to 11, so index 0 is never chosen and the array needs
     * at least 12 entries. A fresh pick on each bind means a card can change colour when it is
     * rebound.
     */
    private int randomCardBackColor() {
        return this.context.getResources().getIntArray(R.array.array_card_back)[(new Random()).nextInt(11) + 1];
    }

    @Override
    public void onBindViewHolder(WishlistAdapter.WishlistViewHolder holder, int position) {
        // Preferences are read on every bind, so a login or logout made elsewhere takes effect as
        // rows rebind.
        SharedPreferences preferences = context.getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        String userInfo = preferences.getString("userInfo", "");
        prefs = context.getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);

        favoriteStore = new TourStorage();

        if (userInfo.isEmpty()) {
            loggedIn = false;
        } else {
            loggedIn = true;
        }
        tokenType = preferences.getString("token_type", "");
        accessToken = preferences.getString("access_token", "");

        HotelRoom items = this.items.get(position);
        holder.cardView.setCardBackgroundColor(randomCardBackColor());
        // Picasso loads the card image from getDescription() and shows the main_image placeholder
        // until it arrives.
        com.squareup.picasso.RequestCreator imageRequest = com.squareup.picasso.Picasso.with(context).load(items.getDescription());
        imageRequest.placeholder(R.drawable.main_image);
        imageRequest.into(holder.imageView);
        holder.titleView.setText(items.getCode());
        holder.locationView.setText(items.getCity());

        if (items.getPrice() == 0) {
            holder.ratingIcon.setVisibility(View.VISIBLE);
            holder.ratingView.setText("" + items.getPrice());
        } else {
            holder.ratingIcon.setVisibility(View.VISIBLE);
            holder.ratingView.setText("" + items.getPrice());
        }

        // Review text by count: 0 gives "(no reviews)", 1 gives "(1 review)", 3 gives "(3
        // reviews)".
        if (items.getRating() == 0) {
            holder.reviewView.setText("(no reviews)");
        } else {
            if (items.getRating() == 1) {
                holder.reviewView.setText("(" + String.valueOf(items.getRating()) + " review)");
            } else {
                holder.reviewView.setText("(" + String.valueOf(items.getRating()) + " reviews)");
            }
        }

        double minPrice = items.getTax();
        double maxPrice = items.getFee();
        double fixedPrice = items.getDiscount();

        // Same pricing rule as the home cards, but amounts are shown without currency, which goes
        // into its own two views. Tax 50, fee 40, discount 40 shows save 10.00 and price 40.00;
        // with discount 30 it shows save 20.00 and price 30.00.
        if (maxPrice == fixedPrice || fixedPrice == 0) {
            Double saveAmount = minPrice - maxPrice;
            holder.saveView.setText(String.format(Locale.US, "%.2f", saveAmount) + " ");
            holder.discountPriceView.setText("" + String.format(Locale.US, "%.2f", items.getFee()));
        } else {
            Double saveAmount = minPrice - fixedPrice;
            holder.saveView.setText(String.format(Locale.US, "%.2f", saveAmount) + " ");
            holder.discountPriceView.setText("" + String.format(Locale.US, "%.2f", items.getDiscount()));
        }
        holder.currencySaveView.setText(items.getCurrency());
        holder.currencyPriceView.setText(items.getCurrency());
        // Logged-in users see the filled button when isBreakfast() is true and the blank one
        // otherwise. Logged-out users see neither.
        if (loggedIn) {
            if (items.isBreakfast()) {
                holder.blankWishlistButton.setVisibility(View.GONE);
                holder.filledWishlistButton.setVisibility(View.VISIBLE);
            } else {
                holder.blankWishlistButton.setVisibility(View.VISIBLE);
                holder.filledWishlistButton.setVisibility(View.GONE);
            }
        } else {
            holder.blankWishlistButton.setVisibility(View.GONE);
            holder.filledWishlistButton.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind so a recycled holder acts on its current item.
        holder.blankWishlistButton.setOnClickListener(new TourDetailAddClickListener(this, holder, items));
        holder.filledWishlistButton.setOnClickListener(new TourDetailRemoveClickListener(this, holder, items));
    }

    /**
     * Only swaps the references and does not notify the adapter, so rows already on screen update
     * only after the caller notifies the adapter.
     */
    public void setData(List<HotelRoom> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Queues a POST for one id. The reply goes to TourDetailAddResponseListener and failures go to
     * TourDetailFallbackErrorListener.
     */
    void addFavorite(final int id) {
        String url = "https://manage.tours.example/api/v2/user/myfavorites/" + id;
        // The item id is the last path segment.
        Request<JSONObject> request = new TourDetailEmptyBodyRequest(this, Request.Method.POST, url, null, new TourDetailAddResponseListener(this), new TourDetailFallbackErrorListener(this));
        // Volley grows the timeout by timeout times the multiplier, so the single retry waits up
        // to 30000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
        AppController.getInstance().addToRequestQueue(request, "json_obj_req");
    }

    /**
     * Same endpoint and retry policy as addFavorite but with DELETE. Failures go to
     * TourDetailMessageErrorListener.
     */
    final void removeFavorite(int id) {
        String url = "https://manage.tours.example/api/v2/user/myfavorites/" + id;
        // A DELETE's reply may be empty, which WishlistRemoveRequest accepts.
        WishlistRemoveRequest request = new WishlistRemoveRequest(this, Request.Method.DELETE, url, null, new TourDetailRemoveResponseListener(this), new TourDetailMessageErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
        AppController.getInstance().addToRequestQueue(request, "json_obj_req");
    }

    final void loadFavorites() {
        String url = "https://manage.tours.example/api/v2/user/myfavorites/";
        // The response to the collection URL is stored in preferences, not bound to this list.
        TourDetailAuthRequest request = new TourDetailAuthRequest(this, Request.Method.GET, url, null, new WishlistLoadListener(this), new VolleyErrorLogger(this));
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
        AppController.getInstance().addToRequestQueue(request, "json_obj_req");
    }

    public class WishlistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CardView cardView;
        private ImageView imageView;
        private ImageView ratingIcon;
        private TextView reviewView;
        private TextView titleView;
        private TextView locationView;
        private TextView saveView;
        private TextView ratingView;
        private TextView discountPriceView;
        LinearLayout filledWishlistButton;
        LinearLayout blankWishlistButton;
        private TextView currencySaveView;
        private TextView currencyPriceView;

        public WishlistViewHolder(View itemView) {
            super(itemView);
            // The whole card is clickable, with the holder itself as handler.
            itemView.setOnClickListener(this);
            this.cardView = itemView.findViewById(R.id.content_cardView);
            this.imageView = itemView.findViewById(R.id.imageView);
            this.ratingIcon = itemView.findViewById(R.id.rating_icon);
            this.reviewView = itemView.findViewById(R.id.review);
            this.titleView = itemView.findViewById(R.id.tourTitle);
            this.locationView = itemView.findViewById(R.id.location);
            this.saveView = itemView.findViewById(R.id.save);
            this.ratingView = itemView.findViewById(R.id.rating);
            this.discountPriceView = itemView.findViewById(R.id.discount_price);
            this.filledWishlistButton = itemView.findViewById(R.id.add_wishlist_btn_fill);
            this.blankWishlistButton = itemView.findViewById(R.id.add_wishlist_btn_blank);
            this.currencySaveView = itemView.findViewById(R.id.currency_save);
            this.currencyPriceView = itemView.findViewById(R.id.currency_price);
        }

        @Override
        public void onClick(View view) {
            // Opens tour details with the row's getCode() as title and its getCapacity() value as
            // the id, passed as a string.
            Intent intent = new Intent(context, TourDetailsActivity.class);
            intent.putExtra("TITLE", items.get(this.getAdapterPosition()).getCode());
            intent.putExtra("id", "" + items.get(this.getAdapterPosition()).getCapacity());
            context.startActivity(intent);
        }
    }
}
