/*
 * Binds a list of HotelRoom records to RecyclerView rows that show an image, title, city, reviews,
 * a price breakdown and wishlist buttons, and opens a destination or tour screen when a row is
 * tapped. Each bind rereads the "AMUJAMU" shared preferences to refresh the login state, token
 * type and access token; TourJsonRequest reads those tokens for its Authorization header, and
 * TourWishlistListener writes through prefs. The three wishlist methods each queue a Volley
 * request against the favorites endpoint with a 15-second timeout. Each request hands its result
 * to a separate listener object that holds this adapter. When a logged-out user opens a tour, the
 * tour is stored locally through TourStorage.
 */
package app.adapter;

import android.app.Activity;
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

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import app.account.HomeFragment;
import app.model.HotelRoom;
import bradavik.app.amujamu.Activity.MainPage.DestinationLandingActivity;
import bradavik.app.amujamu.Activity.MainPage.TourDetailsActivity;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.TourStorage;
import bradavik.app.amujamu.VolleySupport.AppController;

public class TourAdapter extends RecyclerView.Adapter<TourAdapter.TourViewHolder> {

    /**
     * The constructor stores the list reference without copying it, so getItemCount and every
     * position lookup follow that same list.
     */
    private List<app.model.HotelRoom> items;
    private boolean compact;
    private boolean pagerLayout;
    Context context;
    /**
     * prefs, loggedIn, tokenType, accessToken and favoritesHelper are assigned only in
     * onBindViewHolder, so they keep their defaults (null or false) until the first row is bound.
     */
    SharedPreferences prefs;
    boolean loggedIn = false;
    String tokenType;
    String accessToken;

    TourStorage favoritesHelper;

    HomeFragment callback;

    /**
     * Searches the locally stored tours for one with the same getCapacity() value, which this
     * adapter treats as the tour id; a null stored list counts as no match. Example: stored
     * capacities 12 and 40, course capacity 40 → true.
     */
    private boolean isInWishlist(HotelRoom course) {
        List<HotelRoom> favorites = favoritesHelper.loadTours(context);
        if (favorites == null){
            return false;
        } else {
            for (HotelRoom fav : favorites) {
                if (fav.getCapacity() == course.getCapacity()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Queues a POST with the id as the last path segment, e.g. id 57 → .../myfavorites/57;
     * WishlistAddListener gets the result and ErrorMessageListener gets any failure.
     */
    void addToWishlist(int id) {

        String url =
                "https://manage.tours.example/api/v2/user/myfavorites/" + id;

        Request<JSONObject> request =
                new ContentAwareRequest(
                        this,
                        Request.Method.POST,
                        url,
                        null,
                        new WishlistAddListener(this),
                        new ErrorMessageListener(this)
                );

        // The timeout is raised to 15000 ms while the retry count and backoff multiplier keep
        // Volley's defaults; the other two requests here use the same policy.
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        15000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
        );

        AppController.getInstance().addToRequestQueue(
                request,
                "json_obj_req"
        );
    }

    /**
     * Sends a DELETE to the same per-id URL through TourJsonRequest. Its empty-body handling
     * passes null to WishlistRemoveListener when a success reply has no body.
     */
    final void removeFromWishlist(int id) {

        String url = "https://manage.tours.example/api/v2/user/myfavorites/" + id;

        Request<JSONObject> request = new TourJsonRequest(
                this,
                Request.Method.DELETE,
                url,
                null,
                new WishlistRemoveListener(this),
                new TourErrorListener(this)
        );

        request.setRetryPolicy(
                new DefaultRetryPolicy(15000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        );

        AppController.getInstance().addToRequestQueue(request, "json_obj_req");

    }

    /**
     * GETs the whole favorites collection, a URL with a trailing slash and no id.
     * TourWishlistListener writes the returned "data" array through prefs, so a row must have been
     * bound first.
     */
    final void fetchWishlist() {

        String url =
                "https://manage.tours.example/api/v2/user/myfavorites/";

        Request<JSONObject> request =
                new AuthorizedRequest(
                        this,
                        Request.Method.GET,
                        url,
                        null,
                        new TourWishlistListener(this),
                        new ErrorLogListener(this)
                );

        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        15000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
        );

        AppController.getInstance().addToRequestQueue(
                request,
                "json_obj_req"
        );
    }
    /**
     * pagerLayout is fixed for the adapter's life and selects the row layout. context must be an
     * Activity, because row taps cast it to one.
     */
    public TourAdapter(boolean compact, boolean pagerLayout, List<app.model.HotelRoom> items, Context context, HomeFragment callback, Activity activity) {
        this.compact = compact;
        this.items = items;
        this.pagerLayout = pagerLayout;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public TourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // adapter_pager_home is used for every row when pagerLayout is set, otherwise
        // adapter_home; attachToRoot is false because RecyclerView attaches rows itself.
        if (pagerLayout){
            return new TourViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pager_home, parent, false));
        } else {
            return new TourViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The default type is 0 for every position, so rows differ only by the layout chosen in
        // onCreateViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(TourViewHolder holder, int position) {

        // Preferences are reread on every bind, so a login or logout shows up on the next bound
        // row without rebuilding the adapter; an empty "userInfo" means logged out.
        SharedPreferences sharedPref = context.getSharedPreferences("AMUJAMU",  0);
        String test = sharedPref.getString("userInfo", "");

        prefs = context.getSharedPreferences("AMUJAMU",  0);
        // A fresh TourStorage replaces favoritesHelper on each bind; isInWishlist and the row tap
        // use whichever instance is current.
        favoritesHelper = new TourStorage();

        if (test.isEmpty()) {
            loggedIn = false;
        } else {
            loggedIn = true;
        }

        // These feed the Authorization header; for example, token type "Bearer" and token "abc"
        // become "Bearer abc". Missing keys give empty strings.
        tokenType = sharedPref.getString("token_type", "");
        accessToken = sharedPref.getString("access_token", "");

        HotelRoom d = items.get(position);

        // Rows whose getCapacity() is 0 skip all binding, since capacity serves as the id for
        // intents and wishlist checks.
        if (d.getCapacity() != 0) {
            // Picasso loads the image URL held in getDescription() and shows main_image until the
            // image arrives.
            com.squareup.picasso.RequestCreator load = com.squareup.picasso.Picasso.with(context).load(d.getDescription());
            load.placeholder(R.drawable.main_image);
            load.into(holder.imageView);

            holder.titleText.setText(d.getCode());
            holder.locationText.setText(d.getCity());

            if (d.getPrice() == 0) {
                holder.ratingIcon.setVisibility(View.VISIBLE);
                holder.ratingText.setText("" + d.getPrice());
            } else {
                holder.ratingIcon.setVisibility(View.VISIBLE);
                holder.ratingText.setText("" + d.getPrice());
            }

            // The review label comes from getRating(): 0 → "(no reviews)", 1 → "(1 review)", 7 →
            // "(7 reviews)".
            if (d.getRating() == 0) {
                holder.reviewText.setText("(no reviews)");
            } else if (d.getRating() == 1) {
                holder.reviewText.setText("(" + String.valueOf(d.getRating()) + " review)");
            } else {
                holder.reviewText.setText("(" + String.valueOf(d.getRating()) + " reviews)");
            }

            // Both branches set the badge's visibility, so a recycled row never keeps the previous
            // item's state.
            if (d.isWifi()) {
                holder.videoBadge.setVisibility(View.VISIBLE);
            } else {
                holder.videoBadge.setVisibility(View.GONE);
            }

            holder.bookedText.setText(d.getDuration() + " Booked");
            // The market price is getTax() with two decimals in US format, struck through; for
            // example, currency "USD" and tax 120 → "USD 120.00".
            holder.marketPriceText.setText(d.getCurrency() + " " + String.format(Locale.US, "%.2f", d.getTax()));
            holder.marketPriceText.setPaintFlags(holder.marketPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            double fee = d.getTax();
            double baseFee = d.getFee();
            double discount = d.getDiscount();

            // A nonzero discount that differs from the fee shows the fee struck through and the
            // discount as the price, with saving = tax − discount: tax 120, fee 100, discount 80 →
            // "SAVE USD 40.00", "USD 100.00" struck, "USD 80.00". Otherwise the base line is
            // hidden, the price is the fee and saving = tax − fee: with discount 0 → "SAVE USD
            // 20.00", "USD 100.00".
            if (baseFee != discount && discount != 0) {
                Double amt = fee - discount;
                holder.saveText.setText("  SAVE " + d.getCurrency() + " " + String.format(Locale.US, "%.2f", amt) + " ");
                holder.basePriceText.setText(d.getCurrency() + " " + String.format(Locale.US, "%.2f", d.getFee()));
                holder.basePriceText.setVisibility(View.VISIBLE);
                holder.basePriceText.setPaintFlags(holder.basePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                holder.discountPriceText.setText(d.getCurrency() + " " + String.format(Locale.US, "%.2f", d.getDiscount()));
            } else {
                Double amt = fee - baseFee;
                holder.saveText.setText("  SAVE " + d.getCurrency() + " " + String.format(Locale.US, "%.2f", amt) + " ");
                holder.basePriceText.setVisibility(View.GONE);
                holder.discountPriceText.setText(d.getCurrency() + " " + String.format(Locale.US, "%.2f", d.getFee()));
            }

            // isRefundable() controls the thunder icon, and both branches set it for recycled
            // rows.
            if (d.isRefundable()) {
                holder.thunderIcon.setVisibility(View.VISIBLE);
            } else {
                holder.thunderIcon.setVisibility(View.GONE);
            }

    // isBreakfast() picks which wishlist button shows: the filled one when true, the blank one
    // when false; exactly one is visible.
    if (d.isBreakfast()){
                holder.wishlistBlankButton.setVisibility(View.GONE);
               holder.wishlistFilledButton.setVisibility(View.VISIBLE);
            } else {
                holder.wishlistBlankButton.setVisibility(View.VISIBLE);
                holder.wishlistFilledButton.setVisibility(View.GONE);
            }

            // New listeners are set on each bind so they capture this row's HotelRoom rather than
            // the one a recycled holder last showed.
            holder.wishlistBlankButton.setOnClickListener(new ToggleFavoriteClickListener(this, holder, d));
            holder.wishlistFilledButton.setOnClickListener(new TourAddClickListener(this, holder, d));
        }

    }

    @Override
    public int getItemCount() {
        // The count follows the constructor's list and includes rows skipped by the capacity
        // check.
        return items.size();
    }

    /**
     * Looks up every row view once at creation and handles taps on the whole row itself. It is an
     * inner class so onClick can read the adapter's items, context, login state and
     * favoritesHelper.
     */
    public class TourViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageView;
        private TextView titleText;
        private TextView locationText;
        private ImageView ratingIcon;
        private TextView ratingText;
        private TextView reviewText;
        private TextView bookedText;
        private TextView marketPriceText;
        private TextView basePriceText;
        private TextView discountPriceText;
        private TextView saveText;
        private TextView handpickedMoreText;
        private ImageView videoBadge;
        LinearLayout wishlistFilledButton;
        LinearLayout wishlistBlankButton;
        private ImageView thunderIcon;

        public TourViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageView = itemView.findViewById(R.id.imageView);
            titleText = itemView.findViewById(R.id.tourTitle);
            locationText = itemView.findViewById(R.id.location);
            ratingIcon = itemView.findViewById(R.id.rating_icon);
            ratingText = itemView.findViewById(R.id.rating);
            reviewText = itemView.findViewById(R.id.review);
            bookedText = itemView.findViewById(R.id.booked);
            marketPriceText = itemView.findViewById(R.id.market_price);
            basePriceText = itemView.findViewById(R.id.amujamu_price);
            discountPriceText = itemView.findViewById(R.id.discount_price);
            saveText = itemView.findViewById(R.id.save);
            videoBadge = itemView.findViewById(R.id.video_available);
            thunderIcon = itemView.findViewById(R.id.thunder);
            handpickedMoreText = itemView.findViewById(R.id.handpicked_more);
            wishlistFilledButton = itemView.findViewById(R.id.add_wishlist_btn_fill);
            wishlistBlankButton = itemView.findViewById(R.id.add_wishlist_btn_blank);
        }

        @Override
        public void onClick(View v) {

            String string = "Type: " + items.get(getAdapterPosition()).getName() + "\nTitle: "
                    + items.get(getAdapterPosition()).getCode() + "\nID: "
                    + items.get(getAdapterPosition()).getCapacity();

            Intent intent;
            // The position is read when the row is tapped, so the item matches the row's current
            // place in items.
            String type = items.get(getAdapterPosition()).getName();
            int id = items.get(getAdapterPosition()).getCapacity();

            // Only type "destinations" with a nonzero id opens DestinationLandingActivity, passing
            // TITLE, image and id as strings; any other type, or id 0, opens TourDetailsActivity.
            if (type.equals("destinations") && id != 0){
                intent = new Intent(context, DestinationLandingActivity.class);
                intent.putExtra("TITLE", "" + items.get(getAdapterPosition()).getCode());
                intent.putExtra("image", "" + items.get(getAdapterPosition()).getDescription());
                intent.putExtra("id", "" + items.get(getAdapterPosition()).getCapacity());
            } else {
                intent = new Intent(context, TourDetailsActivity.class);
                intent.putExtra("id", "" + items.get(getAdapterPosition()).getCapacity());
                intent.putExtra("TITLE", items.get(getAdapterPosition()).getCode());

                // If user is NOT logged in, store the tour locally
                if (!loggedIn && !isInWishlist(items.get(getAdapterPosition()))) {
                    // The tour is stored only when no local tour shares its capacity, so opening
                    // the same tour again adds no duplicate.
                    favoritesHelper.addTour(context, items.get(getAdapterPosition()));
                }
            }

            // The fade transition is applied after startActivity; the cast throws
            // ClassCastException unless the adapter was built with an Activity context.
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }
}
