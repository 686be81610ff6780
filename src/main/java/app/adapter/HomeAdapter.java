/*
 * Binds HotelRoom entries to home-screen cards and sends taps to destination, category, tour-list
 * or tour-detail screens. Every onBindViewHolder call copies the login flag, token type and access
 * token from shared preferences into adapter fields, and HomeRemoveRequest reads those fields back
 * for its Authorization header. The favourite buttons get click listeners built from the adapter,
 * holder and item. addFavorite, removeFavorite and loadFavorites each queue a Volley request with
 * its own success and error listener. When a logged-out user opens a tour detail, the tour is also
 * recorded in local TourStorage unless one with the same id is already stored.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import app.model.HotelRoom;
import bradavik.app.amujamu.Activity.MainPage.DestinationLandingActivity;
import bradavik.app.amujamu.Activity.MainPage.TourDetailsActivity;
import bradavik.app.amujamu.Activity.MainPage.TourListActivity;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.TourStorage;
import bradavik.app.amujamu.VolleySupport.AppController;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> {
    /**
     * Assigned on every bind, and HomeLoadListener writes the fetched favourites through it, so it
     * is null until at least one row has been bound.
     */
    SharedPreferences prefs;
    /**
     * Local store of tours opened while logged out. It is recreated in both onCreateViewHolder and
     * onBindViewHolder, so isFavorite and onClick work through the most recently created instance.
     */
    TourStorage favoriteStore;
    /**
     * Copied from preferences on each bind and joined with a space by HomeRemoveRequest into the
     * Authorization header, so requests use whatever the last bound row read.
     */
    String tokenType;
    String accessToken;
    /**
     * True when preferences hold a non-empty userInfo string. It decides whether wishlist buttons
     * appear and whether opening a tour records it locally.
     */
    boolean loggedIn = false;
    private boolean highlighted;
    /**
     * When true every row uses the pager card layout, otherwise the list card layout; the choice
     * is fixed at construction.
     */
    private boolean pagerLayout;
    private List<HotelRoom> items;
    Context context;

    public HomeAdapter(boolean highlighted, boolean pagerLayout, List<HotelRoom> items, Context context) {
        this.highlighted = highlighted;
        this.items = items;
        this.pagerLayout = pagerLayout;
        this.context = context;
    }

    @Override
    public HomeAdapter.HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        this.favoriteStore = new TourStorage();
        if (this.pagerLayout) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pager_home, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home, parent, false);
        }

        return new HomeAdapter.HomeViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Walks the locally stored tours and reports a match as soon as one has the same getCapacity()
     * value, which onClick treats as the item id. A null list from the store counts as no match.
     */
    private boolean isFavorite(HotelRoom tour) {
        List storedTours = this.favoriteStore.loadTours(this.context);
        if (storedTours != null) {
            Iterator iterator = storedTours.iterator();

            while (iterator.hasNext()) {
                HotelRoom storedTour = (HotelRoom) iterator.next();
                if (storedTour.getCapacity() == tour.getCapacity()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Queues a POST for one item id. The reply goes to WishlistAddResponseListener and failures go
     * to WishlistMessageErrorListener.
     */
    void addFavorite(final int id) {
        String url = "https://manage.tours.example/api/v2/user/myfavorites/" + id;
        // POST adds the id to favourites.
        Request<JSONObject> request = new WishlistEmptyBodyRequest(this, Request.Method.POST, url, null, new WishlistAddResponseListener(this), new WishlistMessageErrorListener(this));
        // Timeout 15000 ms with one retry; Volley grows the timeout by timeout times the
        // multiplier, so with 1.0 the retry waits up to 30000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
        AppController.getInstance().addToRequestQueue(request, "json_obj_req");
    }

    /**
     * Same endpoint and retry policy as addFavorite but with DELETE. Failures go to
     * HomeRemoveErrorListener.
     */
    final void removeFavorite(int id) {
        String url = "https://manage.tours.example/api/v2/user/myfavorites/" + id;
        // HomeRemoveRequest turns an empty DELETE reply into a success with null.
        HomeRemoveRequest request = new HomeRemoveRequest(this, Request.Method.DELETE, url, null, new WishlistRemoveResponseListener(this), new HomeRemoveErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
        AppController.getInstance().addToRequestQueue(request, "json_obj_req");
    }

    /**
     * Fetches the whole favourites collection. Its reply updates preferences rather than this
     * adapter's list.
     */
    final void loadFavorites() {
        String url = "https://manage.tours.example/api/v2/user/myfavorites/";
        // GET of the full favourites list, saved under "wishlist" by HomeLoadListener.
        WishlistAuthRequest request = new WishlistAuthRequest(this, Request.Method.GET, url, null, new HomeLoadListener(this), new WishlistErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
        AppController.getInstance().addToRequestQueue(request, "json_obj_req");
    }

    @Override
    public void onBindViewHolder(HomeAdapter.HomeViewHolder holder, final int position) {
        // Preferences are read on every bind rather than once, so a login or logout made elsewhere
        // takes effect as rows rebind.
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

        // Rows whose getCapacity() is 0 get no binding at all, so a recycled view keeps whatever
        // the previous item put into it, including its click listeners.
        HotelRoom items = this.items.get(position);
        if (items.getCapacity() != 0) {
            // Picasso loads the card image from getDescription() and shows the main_image
            // placeholder until it arrives.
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

            // isWifi() controls the video icon; GONE rather than INVISIBLE lets the layout close
            // the gap.
            if (items.isWifi()) {
                holder.videoAvailableIcon.setVisibility(View.VISIBLE);
            } else {
                holder.videoAvailableIcon.setVisibility(View.GONE);
            }

            holder.bookedView.setText(String.valueOf(items.getDuration()) + " Booked");
            // getTax() is the struck-through market price. Locale.US keeps a dot as the decimal
            // separator on every device, and OR-ing the strike flag keeps the view's other paint
            // flags.
            holder.marketPriceView.setText(items.getCurrency() + " " + String.format(Locale.US, "%.2f", items.getTax()));
            holder.marketPriceView.setPaintFlags(holder.marketPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            double minPrice = items.getTax();
            double maxPrice = items.getFee();
            double fixedPrice = items.getDiscount();

            // When getDiscount() is 0 or equals getFee(), the fee is the selling price and the
            // saving is tax minus fee: tax 120, fee 100, discount 0 shows SAVE 20.00, hides the
            // middle price and shows 100.00. Otherwise the discount is the selling price and the
            // fee is shown struck through: tax 120, fee 100, discount 80 shows SAVE 40.00, 100.00
            // struck and 80.00.
            if (maxPrice == fixedPrice || fixedPrice == 0) {
                Double saveAmount = minPrice - maxPrice;
                holder.saveView.setText("  SAVE " + items.getCurrency() + " " + String.format(Locale.US, "%.2f", saveAmount) + " ");
                holder.amujamuPriceView.setVisibility(View.GONE);
                holder.discountPriceView.setText(items.getCurrency() + " " + String.format(Locale.US, "%.2f", items.getFee()));
            } else {
                Double saveAmount = minPrice - fixedPrice;
                holder.saveView.setText("  SAVE " + items.getCurrency() + " " + String.format(Locale.US, "%.2f", saveAmount) + " ");
                holder.amujamuPriceView.setText(items.getCurrency() + " " + String.format(Locale.US, "%.2f", items.getFee()));
                holder.amujamuPriceView.setVisibility(View.VISIBLE);
                holder.amujamuPriceView.setPaintFlags(holder.amujamuPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.discountPriceView.setText(items.getCurrency() + " " + String.format(Locale.US, "%.2f", items.getDiscount()));
            }

            // isRefundable() controls the thunder icon.
            if (items.isRefundable()) {
                holder.thunderIcon.setVisibility(View.VISIBLE);
            } else {
                holder.thunderIcon.setVisibility(View.GONE);
            }

            // Logged-in users see exactly one wishlist button, filled when isBreakfast() is true
            // and blank otherwise. Logged-out users see neither.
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

            // Listeners are replaced on every bind so a recycled holder acts on its current item
            // rather than the one it was created for.
            holder.blankWishlistButton.setOnClickListener(new WishlistAddClickListener(this, holder, items));
            holder.filledWishlistButton.setOnClickListener(new WishlistRemoveClickListener(this, holder, items));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Inner class, so it reads the adapter's items, context, loggedIn and favoriteStore directly.
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private ImageView ratingIcon;
        private ImageView videoAvailableIcon;
        private TextView reviewView;
        private TextView titleView;
        private TextView locationView;
        private TextView saveView;
        private TextView ratingView;
        private TextView bookedView;
        private TextView marketPriceView;
        private TextView amujamuPriceView;
        private TextView discountPriceView;
        private ImageView thunderIcon;
        LinearLayout filledWishlistButton;
        LinearLayout blankWishlistButton;

        public HomeViewHolder(View itemView) {
            super(itemView);
            // The whole card is clickable, with the holder itself as handler.
            itemView.setOnClickListener(this);
            this.imageView = itemView.findViewById(R.id.imageView);
            this.ratingIcon = itemView.findViewById(R.id.rating_icon);
            this.videoAvailableIcon = itemView.findViewById(R.id.video_available);
            this.reviewView = itemView.findViewById(R.id.review);
            this.titleView = itemView.findViewById(R.id.tourTitle);
            this.locationView = itemView.findViewById(R.id.location);
            this.saveView = itemView.findViewById(R.id.save);
            this.ratingView = itemView.findViewById(R.id.rating);
            this.bookedView = itemView.findViewById(R.id.booked);
            this.marketPriceView = itemView.findViewById(R.id.market_price);
            this.amujamuPriceView = itemView.findViewById(R.id.amujamu_price);
            this.discountPriceView = itemView.findViewById(R.id.discount_price);
            this.thunderIcon = itemView.findViewById(R.id.thunder);
            this.filledWishlistButton = itemView.findViewById(R.id.add_wishlist_btn_fill);
            this.blankWishlistButton = itemView.findViewById(R.id.add_wishlist_btn_blank);
        }

        @Override
        public void onClick(View view) {
            // A tap that arrives while the row is being removed or before layout has no adapter
            // position; returning here avoids indexing the list with -1.
            if (this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            Log.d("mApp", "" + items.get(this.getAdapterPosition()).getCapacity());
            String info = "Type: " + items.get(this.getAdapterPosition()).getName() + "\nTitle: " + items.get(this.getAdapterPosition()).getCode() + "\nID: " + items.get(this.getAdapterPosition()).getCapacity();
            Intent intent = null;
            String type = items.get(this.getAdapterPosition()).getName();
            int id = items.get(this.getAdapterPosition()).getCapacity();
            // Routing by getName() and id: "destinations" with a non-zero id opens the destination
            // landing page with title, image and id. "categories" with a non-zero id opens the
            // tour list titled with getCode(). "recommended_tours" with id 0 opens the tour list
            // titled Handpicked Tour. Anything else, such as a destination with id 0, opens tour
            // details.
            if (type.equals("destinations") && id != 0) {
                intent = new Intent(context, DestinationLandingActivity.class);
                intent.putExtra("TITLE", "" + items.get(this.getAdapterPosition()).getCode());
                intent.putExtra("image", "" + items.get(this.getAdapterPosition()).getDescription());
                intent.putExtra("id", "" + items.get(this.getAdapterPosition()).getCapacity());
            } else if (type.equals("categories") && id != 0) {
                intent = new Intent(context, TourListActivity.class);
                intent.putExtra("TITLE", "" + items.get(this.getAdapterPosition()).getCode());
            } else if (type.equals("recommended_tours") && id == 0) {
                intent = new Intent(context, TourListActivity.class);
                intent.putExtra("TITLE", "Handpicked Tour");
            } else {
                intent = new Intent(context, TourDetailsActivity.class);
                intent.putExtra("id", "" + items.get(this.getAdapterPosition()).getCapacity());
                intent.putExtra("TITLE", items.get(this.getAdapterPosition()).getCode());
                // Only logged-out visits are recorded locally, and a tour whose id is already
                // stored is skipped so the store holds one entry per id.
                if (!loggedIn && !isFavorite(items.get(this.getAdapterPosition()))) {
                    favoriteStore.addTour(context, items.get(this.getAdapterPosition()));
                }
            }

            context.startActivity(intent);
        }
    }
}
