/*
 * Shows the details screen for one tour. onCreate takes the tour id and title from the launching
 * intent. initViews then binds every view, reads login, wishlist and currency values from the
 * AMUJAMU preferences and, when the network is up and the id is non-empty, requests the tour from
 * the v2 API. Each network call is a Volley request queued through AppController, and its response
 * goes to a separate listener class built with this activity. Fields such as latitude, longitude,
 * the collapse flags and the booking flags hold shared screen state that updateMapLocation and
 * launchActivity read later.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.TourCouponAdapter;
import app.adapter.CouponBottomAdapter;
import app.adapter.PackageInfoAdapter;
import app.adapter.SnapHomeAdapter;
import app.model.PackageItem;
import app.model.TripItem;
import app.booking.network.NoInternetDialog;
import bradavik.app.amujamu.Activity.Book.BookingActivity;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.Support.TransitionHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

/**
 * The activity is its own OnMapReadyCallback, so the map requested in initViews arrives through
 * onMapReady. Most fields are package-private, so the listener classes in this package, each
 * constructed with this activity, can reach them directly.
 */
@SuppressWarnings("FieldCanBeLocal")
public class TourDetailsActivity extends AppCompatActivity implements OnMapReadyCallback, Animation.AnimationListener {

    /**
     * Controls the coupon bottom sheet, which initViews puts in the hidden state before any
     * coupons are shown.
     */
    BottomSheetBehavior bottomSheetBehavior;
    private LinearLayout couponBottomSheet;
    CardView couponsCard, tourDetailsCard, footerContent, noResultCard;
    private CardView reviewCard;
    String title, location, tourId, transferType, activityType, address, country, baseUrl, videoUrl;
    String tourInfo, tourExtraInfo, tourNote;
    RecyclerView tourDetailsRecycler, couponsRecycler, bottomCouponsRecycler, packageRecycler;
    Toolbar toolbar;
    TextView tourTitle, tourPrice, tourMarketPrice, locationCountry;
    private TextView tourShortDescription;
    TextView ratingCount, ratingSum, reviewsCount, reviewSum, bookingCount;
    private RatingBar ratingBar;
    private ProgressBar fiveStarBar, fourStarBar, threeStarBar, twoStarBar, oneStarBar;
    private LinearLayout reviewsDetails;
    LinearLayout basicInfoInstantBooking;
    private Button readAllReviewsButton, addToCartButton, bookNowButton;
    private GoogleMap map;
    WebView detailsWebView, highlightsWebView, includedWebView, excludedWebView, itineraryWebView, excludedIncludedWebView, cancelPolicyWebView;
    CardView highlightsCard, itineraryCard, includedFeatureCard, excludedFeatureCard, cancelPolicyCard;
    private CardView packCard, excludedIncludedCard;
    TextView includedFeaturePlus, excludedFeaturePlus, cancelPolicyPlus;
    private Animation animation;
    /**
     * Derived in initViews from whether the stored userInfo string is empty, and re-derived each
     * time initViews runs.
     */
    boolean loggedIn = false;
    /**
     * The three collapse flags start true. The book and cart flags start false, and launchActivity
     * copies their values at the moment it runs, so they must be set before openBooking is called.
     */
    boolean includedCollapsed = true, excludedCollapsed = true, cancelPolicyCollapsed = true, cashPaymentAllowed = false, transportAllowed = false, bookRequested = false, cartRequested = false;
    ImageView addWishlistBlankButton, addWishlistFillButton;
    private ImageView shareTourButton, galleryGate, couponsMoreButton;
    RelativeLayout signUpLogInBlock, fullContent, headerContent, toolbarShadow;
    private RelativeLayout galleryImage;
    private VideoView featuredVideo;
    ImageView featuredImage;
    LottieAnimationView playVideoButton, loader;
    SharedPreferences prefs;
    /**
     * These adapters are created with the activity, so initViews can attach them to their
     * recyclers before any data arrives; packageAdapter is created inside initViews instead.
     */
    TourCouponAdapter couponAdapter = new TourCouponAdapter();
    CouponBottomAdapter bottomCouponAdapter = new CouponBottomAdapter();
    PackageInfoAdapter packageAdapter;
    NoInternetDialog connectionErrorHandler;
    NetworkHelper connectivityChecker;
    CollapsingToolbarLayout collapsingToolbar;
    static final String ENDPOINT_URL = "https://tourapp.example";
    /**
     * Base for the v2 API paths built here: tours/ plus the tour id for the tour itself, and
     * user/myfavorites/ for the wishlist.
     */
    private static final String ENDPOINT2 = "https://manage.tourapp.example/api/v2/";
    SnapHomeAdapter featureAdapter = new SnapHomeAdapter();
    List<TripItem> reviews = new ArrayList<>(), coupons = new ArrayList<>(), allCoupons = new ArrayList<>();
    List<PackageItem> packageList;
    JSONArray reviewArray, wishlistArray;
    /**
     * Read by updateMapLocation; both stay 0.0 until something assigns them.
     */
    double latitude, longitude;
    private String userInfo;
    /**
     * wishlist, baseCurrency and currencyList are read from preferences in initViews. tokenType
     * and accessToken are read only when userInfo is non-empty, so for a guest they stay null.
     */
    String wishlist, accessToken, tokenType, currencyList, baseCurrency;
    private FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is kept on every API level, so updateMapLocation can move the camera and add a
        // marker.
        map = googleMap;
        // Placing the camera here covers coordinates that were set before the map was ready; if
        // they were never assigned, the camera goes to 0.0, 0.0.
        updateMapLocation();
    }

    /**
     * Builds the shared-element pairs through TransitionHelper and hands them to launchActivity,
     * so the next screen opens with a scene transition.
     */
    private void openScreen(Class<?> newActivity) {
        Pair<View, String>[] pairs = TransitionHelper.createSharedElementPairs(this, true);
        launchActivity(newActivity, pairs);
    }

    private void launchActivity(Class<?> newActivity, Pair<View, String>[] pairs) {
        Intent intent = new Intent(TourDetailsActivity.this, newActivity);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, pairs);
        // Prefixing an empty string turns each value into a String; a null id, title or location
        // arrives as the text null instead of a missing extra.
        intent.putExtra("id", "" + getTourId());
        intent.putExtra("name", "" + getTourTitle());
        intent.putExtra("location", "" + getLocation());
        // The booleans and type strings are copied as they stand now; changing them after the
        // activity starts has no effect on it.
        intent.putExtra("isCashPaymentAllowed", cashPaymentAllowed);
        intent.putExtra("isTransportAllowed", transportAllowed);
        intent.putExtra("transferType", transferType);
        intent.putExtra("activityType", activityType);
        intent.putExtra("book", bookRequested);
        intent.putExtra("cart", cartRequested);
        startActivity(intent, options.toBundle());
    }

    /**
     * Plain GET whose response goes to TourDetailsPackagesListener and whose failure goes to
     * EmptyErrorListener; unlike the other tour loads it does not make the loader visible.
     */
    void fetchJson(String url) {
        Request<JSONObject> request = new TourDetailsRequest(this, Request.Method.GET, url, null,
                new TourDetailsPackagesListener(TourDetailsActivity.this), new EmptyErrorListener(TourDetailsActivity.this));
        // Volley's DefaultRetryPolicy: a 15000 ms timeout and one retry, with a multiplier of 1.0
        // so the retry also waits 15 s. A failing request can therefore take about 30 s before its
        // error listener runs. The other requests in this class use the same policy.
        request.setRetryPolicy(new DefaultRetryPolicy(15000,
                1,
                1.0f));

// Adding the request to the queue along with a unique string tag
        AppController.getInstance().
                addToRequestQueue(request, "json_obj_req");
    }

    /**
     * Scales each star-count bar against the largest of the five counts, so the most common rating
     * always fills its bar to 100 and the others show their share of it.
     */
    void updateRatingBars(JSONObject jsonObject){

        try {
            int barValue1 = jsonObject.getInt("oneStar");
            int barValue2 = jsonObject.getInt("twoStar");
            int barValue3 = jsonObject.getInt("threeStar");
            int barValue4 = jsonObject.getInt("fourStar");
            int barValue5 = jsonObject.getInt("fiveStar");
            int[] barList = {barValue1, barValue2, barValue3, barValue4, barValue5};

            // Only the array copy is sorted, to put the largest count at the last index; the
            // barValue variables keep their per-star meaning.
            Arrays.sort(barList);

            // When every count is zero the review card is hidden, which also keeps the divisions
            // below from dividing by zero.
            if(barList[barList.length - 1] == 0){
                reviewCard.setVisibility(View.GONE);
            } else {
                // Integer arithmetic truncates. For counts of 40, 10, 5, 0 and 2 from five stars
                // down to one, the max is 40 and the bars become 100, 25, 12 (500/40 = 12.5), 0
                // and 5.
                fiveStarBar.setProgress(barValue5 * 100 / barList[barList.length - 1]);
                fourStarBar.setProgress(barValue4 * 100 / barList[barList.length - 1]);
                threeStarBar.setProgress(barValue3 * 100 / barList[barList.length - 1]);
                twoStarBar.setProgress(barValue2 * 100 / barList[barList.length - 1]);
                oneStarBar.setProgress(barValue1 * 100 / barList[barList.length - 1]);
            }

        } catch (JSONException e) {
            // A missing or non-integer key throws before any bar is set, so the bars keep their
            // previous values and the card stays visible.
            e.printStackTrace();
        }

    }

    /**
     * GET for the recommended-tours data. The loader is made visible first, and nothing in this
     * method hides it again.
     */
    void fetchTourWithLoader(String url) {
        loader.setVisibility(View.VISIBLE);
        Request<JSONObject> request = new TourDetailsRequest(this, Request.Method.GET, url, null,
                new RecommendedToursListener(TourDetailsActivity.this), new LoadErrorListener(TourDetailsActivity.this));
        request.setRetryPolicy(new DefaultRetryPolicy(15000,
                1,
                1.0f));

// Adding the request to the queue along with a unique string tag
        AppController.getInstance().
                addToRequestQueue(request, "json_obj_req");
    }

    /**
     * Adds the tour to the user's favorites with a POST to myfavorites/{tourID};
     * removeFromWishlist sends a DELETE to the same path.
     */
    void addToWishlist(final int tourID) {
        String URL = ENDPOINT2 + "user/myfavorites/"
                + tourID;
        Request<JSONObject> request = new TourDetailsApiRequest(this, Request.Method.POST, URL, null,
                new WishlistResponseListener(TourDetailsActivity.this), new TourDetailsWishlistErrorListener(TourDetailsActivity.this));
        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                1.0f));

// Adding the request to the queue along with a unique string tag
        AppController.getInstance().
                addToRequestQueue(request, "json_obj_req");
    }

    /**
     * Main tour load, started by initViews: it shows the loader and routes the response to
     * TourDetailsSuccessListener or TourDetailsErrorListener.
     */
    void loadTourByUrl(String url) {
        loader.setVisibility(View.VISIBLE);
        Request<JSONObject> request = new TourDetailsRequest(this, Request.Method.GET, url, null,
                new TourDetailsSuccessListener(TourDetailsActivity.this), new TourDetailsErrorListener(TourDetailsActivity.this));
        request.setRetryPolicy(new DefaultRetryPolicy(15000,
                1,
                1.0f));

// Adding the request to the queue along with a unique string tag
        AppController.getInstance().
                addToRequestQueue(request, "json_obj_req");
    }

    /**
     * Reformats a server timestamp into day, full month name and four-digit year, using the
     * device's default locale for the month name.
     */
    String dateMAker(String createdAt) {
        String createdDate = "";
        try {
            String inputPattern = "yyyy-MM-dd hh:mm:ss";
            String outputPattern = "dd MMMM yyyy";
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.getDefault());
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.getDefault());

            // If the text does not match the input pattern, parse throws and the method returns
            // the empty string it started with.
            Date date = inputFormat.parse(createdAt);
            createdDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return createdDate;
    }

    /**
     * Removes the tour from favorites with a DELETE to the same myfavorites/{tourID} path that
     * addToWishlist posts to, using its own request and listener classes.
     */
    void removeFromWishlist(final int tourID) {
        String URL = ENDPOINT2 + "user/myfavorites/"
                + tourID;
        Request<JSONObject> request = new TourDetailsHeaderRequest(this, Request.Method.DELETE, URL, null,
                new TourDetailsWishlistToggleListener(TourDetailsActivity.this), new TourDetailsFallbackErrorListener(TourDetailsActivity.this));
        request.setRetryPolicy(new DefaultRetryPolicy(15000,
                1,
                1.0f));

// Adding the request to the queue along with a unique string tag
        AppController.getInstance().
                addToRequestQueue(request, "json_obj_req");
    }

    /**
     * Expects a JSON array of objects that each have code and symbol fields, and returns the
     * symbol of the first entry whose code equals the baseCurrency field. It returns an empty
     * string when no code matches, when baseCurrency is null, or when the JSON cannot be parsed.
     */
    final String getCurrencySymbol(String currencyList){

        String symbol = "";
        String code = "";
        String code2;

        try {
            JSONArray tempCurrencyList = new JSONArray(currencyList);

            for(int i = 0; i < tempCurrencyList.length(); i++){

                JSONObject currency = tempCurrencyList.getJSONObject(i);
                code = currency.getString("code");
                // The match is against the field baseCurrency, not against anything passed in; the
                // parameter only shadows the currencyList field.
                code2 = baseCurrency;
                if(code.equals(code2)){
                    // Html.fromHtml turns an HTML-encoded symbol into its character, and the
                    // empty-string prefix converts the resulting Spanned into a plain String.
                    symbol = "" + (Html.fromHtml(currency.getString("symbol")));
                    break;
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return symbol;
    }

    /**
     * Returns the whole number of days from now until the given timestamp, with a negative result
     * for past times.
     */
    final int daysUntil(String currentDate){

        String myFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date()); // Now use today date.
        calendar.getTime();
        // Formatting now and parsing it back drops the milliseconds, so both dates are compared at
        // second precision.
        String dateBeforeString = sdf.format(calendar.getTime());
        // If parsing fails this stays 1, and 1 / 86,400,000 gives 0, so an unreadable date reports
        // zero days.
        long different = 1;

        try {
            Date dateBefore = sdf.parse(currentDate);
            Date dateAfter = sdf.parse(dateBeforeString);
            different = dateBefore.getTime() - dateAfter.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 1000 * 60 * 60 * 24 = 86,400,000, which still fits in an int before widening to long.
        long daysInMilli = 1000 * 60 * 60 * 24;

        // Long division truncates toward zero: 36 hours ahead is 129,600,000 / 86,400,000 = 1, and
        // 12 hours in the past also gives 0.
        return (int) (float) (different / daysInMilli);

    }

    /**
     * Fetches the user's whole favorites list with a GET on the collection path; the response goes
     * to TourDetailsWishlistSaveListener.
     */
    final void fetchWishlist() {
        String URL = ENDPOINT2 + "user/myfavorites/";
        Request<JSONObject> request = new TourDetailsHeaderJsonRequest(this, Request.Method.GET, URL, null,
                new TourDetailsWishlistSaveListener(TourDetailsActivity.this), new TourDetailsSilentErrorListener(TourDetailsActivity.this));
        request.setRetryPolicy(new DefaultRetryPolicy(15000,
                1,
                1.0f));

// Adding the request to the queue along with a unique string tag
        AppController.getInstance().
                addToRequestQueue(request, "json_obj_req");
    }

    /**
     * Binds all views and listeners, loads stored user state and starts the tour request. It reads
     * tourId, so onCreate must set that field first; onActivityResult runs it again with request
     * code 100.
     */
    private void initViews() {
        toolbar = findViewById(R.id.tour_details_toolbar);
        collapsingToolbar = findViewById(R.id.tour_details_collapsing_toolbar);
        AppBarLayout appBarLayout = findViewById(R.id.appBar);
        // Reports toolbar collapse offsets to a listener that receives this activity.
        appBarLayout.addOnOffsetChangedListener(new TourDetailsOffsetChangedListener(TourDetailsActivity.this));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new BackClickListener(TourDetailsActivity.this));

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);

        connectivityChecker = new NetworkHelper(this);
        connectionErrorHandler = new NoInternetDialog(TourDetailsActivity.this);

        prefs = getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);

        // Both reads use the same AMUJAMU preferences file; the local prefs variable shadows the
        // field of the same name.
        SharedPreferences prefs = getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        userInfo = prefs.getString("userInfo", "");
        wishlist = prefs.getString("wishlist", "");
        baseCurrency = prefs.getString("baseCurrency", "");
        currencyList = prefs.getString("currencyList", "");
        signUpLogInBlock = findViewById(R.id.sign_up_log_in_block);
        signUpLogInBlock.setOnClickListener(new TourDetailsLoginClickListener(TourDetailsActivity.this));

        // An empty stored userInfo counts as a guest: the sign-up block is shown and no token is
        // read. Any other value counts as logged in, and the stored token type and access token
        // are loaded.
        if (userInfo.isEmpty()) {
            loggedIn = false;
            signUpLogInBlock.setVisibility(View.VISIBLE);
        } else {
            loggedIn = true;
            tokenType = prefs.getString("token_type", "");
            accessToken = prefs.getString("access_token", "");
            signUpLogInBlock.setVisibility(View.GONE);
        }

        loader = findViewById(R.id.webView_tour_details);
        featuredVideo = findViewById(R.id.featured_video);
        featuredImage = findViewById(R.id.featured_image);
        playVideoButton = findViewById(R.id.play_featured_video);
        playVideoButton.setOnClickListener(new TourDetailsVideoClickListener(TourDetailsActivity.this));
        noResultCard = findViewById(R.id.no_result_tour_details);
        fullContent = findViewById(R.id.full_content);
        toolbarShadow = findViewById(R.id.toolbar_shadow);
        galleryImage = findViewById(R.id.gallery_image);
        headerContent = findViewById(R.id.header_content);
        footerContent = findViewById(R.id.footer_content);
        couponsCard = findViewById(R.id.coupons_layout);
        couponsMoreButton = findViewById(R.id.coupons_more_btn);
        galleryGate = findViewById(R.id.gallery_gate);

        // The content sections, the coupons card and the no-result card all start hidden; the
        // no-result card is shown again below only when there is no network or no tour id.
        noResultCard.setVisibility(View.GONE);
        couponsCard.setVisibility(View.GONE);
        fullContent.setVisibility(View.GONE);
        toolbarShadow.setVisibility(View.GONE);
        headerContent.setVisibility(View.GONE);
        footerContent.setVisibility(View.GONE);

        couponBottomSheet = findViewById(R.id.tour_based_coupon_bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(couponBottomSheet);
        // The sheet starts hidden, and the more-coupons button gets its own click listener.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setBottomSheetCallback(new TourDetailsBottomSheetCallback(TourDetailsActivity.this));
        couponsMoreButton.setOnClickListener(new BottomSheetClickListener(TourDetailsActivity.this));

        addWishlistBlankButton = findViewById(R.id.add_wishlist_btn_blank_td2);
        addWishlistFillButton = findViewById(R.id.add_wishlist_btn_fill_td2);
        // The blank and filled wishlist icons are separate views, each with its own click
        // listener.
        addWishlistBlankButton.setOnClickListener(new TourFavoriteClickListener(TourDetailsActivity.this));
        addWishlistFillButton.setOnClickListener(new TourDetailsShowProgressListener(TourDetailsActivity.this));
        tourTitle = findViewById(R.id.tour_title);
        tourPrice = findViewById(R.id.tour_price);
        tourMarketPrice = findViewById(R.id.tour_market_price);
        locationCountry = findViewById(R.id.location_country);
        tourShortDescription = findViewById(R.id.tour_short_description);
        ratingCount = findViewById(R.id.rating_count);
        ratingSum = findViewById(R.id.rating_sum);
        reviewsCount = findViewById(R.id.reviews_count);
        reviewSum = findViewById(R.id.review_sum);
        ratingBar = findViewById(R.id.rating_leave_review);

        fiveStarBar = findViewById(R.id.progressBar5);
        fourStarBar = findViewById(R.id.progressBar4);
        threeStarBar = findViewById(R.id.progressBar3);
        twoStarBar = findViewById(R.id.progressBar2);
        oneStarBar = findViewById(R.id.progressBar1);

        itineraryWebView = findViewById(R.id.tour_itinerary_details);
        highlightsWebView = findViewById(R.id.highlights_text);
        bookingCount = findViewById(R.id.booking_count);
        reviewsDetails = findViewById(R.id.reviews_details);
        packCard = findViewById(R.id.pack_card);
        highlightsCard = findViewById(R.id.highlights_card);
        itineraryCard = findViewById(R.id.itinerary_card);
        tourDetailsCard = findViewById(R.id.tour_details_card);
        reviewCard = findViewById(R.id.review_card);
        shareTourButton = findViewById(R.id.share_tour_btn);
        shareTourButton.setOnClickListener(new ShareClickListener(TourDetailsActivity.this));
        readAllReviewsButton = findViewById(R.id.read_all_review_btn);
        readAllReviewsButton.setOnClickListener(new TourDetailsReviewsClickListener(TourDetailsActivity.this));
        detailsWebView = findViewById(R.id.details_text);
        galleryGate.setOnClickListener(new TourDetailsGalleryClickListener(TourDetailsActivity.this));
        basicInfoInstantBooking = findViewById(R.id.basic_info_instant_booking);
        includedWebView = findViewById(R.id.included_feature_text_new);
        excludedWebView = findViewById(R.id.excluded_feature_text_new);
        excludedIncludedWebView = findViewById(R.id.exincluded_feature_text_new);
        includedFeaturePlus = findViewById(R.id.included_feature_plus);
        excludedFeaturePlus = findViewById(R.id.excluded_feature_plus);
        cancelPolicyPlus = findViewById(R.id.cancel_policy_plus);
        cancelPolicyWebView = findViewById(R.id.cancel_policy_text);
        includedFeatureCard = findViewById(R.id.included_feature_card_new);
        excludedFeatureCard = findViewById(R.id.excluded_feature_card_new);
        cancelPolicyCard = findViewById(R.id.cancel_policy_card);
        excludedIncludedCard = findViewById(R.id.excluded_included_feature_card);
        cancelPolicyCard.setOnClickListener(new TourDetailsCancelPolicyToggleListener(TourDetailsActivity.this));
        includedFeatureCard.setOnClickListener(new TourDetailsIncludedToggleListener(TourDetailsActivity.this));
        excludedFeatureCard.setOnClickListener(new TourDetailsExcludedToggleListener(TourDetailsActivity.this));

        // Coupons on the page scroll horizontally, while the bottom sheet lists them vertically
        // with its own adapter.
        LinearLayoutManager couponsLayoutManager = new LinearLayoutManager(TourDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false);
        couponsRecycler = findViewById(R.id.recycler_view_coupons);
        couponsRecycler.setLayoutManager(couponsLayoutManager);
        couponsRecycler.setAdapter(couponAdapter);
        couponsRecycler.setHasFixedSize(true);

        LinearLayoutManager bottomCouponsLayoutManager = new LinearLayoutManager(TourDetailsActivity.this);
        bottomCouponsRecycler = findViewById(R.id.recycler_view_bottom_coupons);
        bottomCouponsRecycler.setLayoutManager(bottomCouponsLayoutManager);
        bottomCouponsRecycler.setAdapter(bottomCouponAdapter);
        bottomCouponsRecycler.setHasFixedSize(true);

        tourDetailsRecycler = findViewById(R.id.recyclerView_tour_details);
        tourDetailsRecycler.setLayoutManager(new LinearLayoutManager(TourDetailsActivity.this));
        tourDetailsRecycler.setHasFixedSize(true);

        packageRecycler = findViewById(R.id.recycler_view_package);
        packageRecycler.setLayoutManager(new LinearLayoutManager(TourDetailsActivity.this));
        packageRecycler.setHasFixedSize(true);

        // The package adapter starts with no items, so the notify call here has nothing to draw.
        packageAdapter = new PackageInfoAdapter();
        packageRecycler.setAdapter(packageAdapter);
        packageAdapter.notifyDataSetChanged();

        reviewsDetails.setOnClickListener(new TourDetailsAllReviewsListener(TourDetailsActivity.this));

        bookNowButton = findViewById(R.id.book_now_btn);
        // Book-now and add-to-cart each get their own listener class; launchActivity forwards the
        // book and cart flags to the next screen.
        bookNowButton.setOnClickListener(new TourDetailsEnableEditListener(TourDetailsActivity.this));

        addToCartButton = findViewById(R.id.add_to_cart_btn);
        addToCartButton.setOnClickListener(new TourDetailsDisableEditListener(TourDetailsActivity.this));

        // The no-result card is clickable through a refresh listener, giving a way to retry after
        // either failure case below.
        noResultCard.setOnClickListener(new TourDetailsRefreshClickListener(TourDetailsActivity.this));
        // With no network the connection dialog and the no-result card are shown and no request is
        // made. Otherwise an empty tour id shows the no-result card, and any other id starts
        // loadTourByUrl on the tours path.
        if (!connectivityChecker.isNetworkConnected()) {
            connectionErrorHandler.show();
            noResultCard.setVisibility(View.VISIBLE);
        } else {
            if(!tourId.isEmpty()) {
                noResultCard.setVisibility(View.GONE);
                loadTourByUrl(ENDPOINT2 + "tours/" + tourId);
            } else {
                noResultCard.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing until the map is ready. Each call centres the camera at zoom 15 on the current
     * coordinates and adds a new marker titled with the tour title; earlier markers are not
     * cleared.
     */
    final void updateMapLocation() {
        LatLng latLng = new LatLng(latitude, longitude);


        if (map != null) {

            CameraPosition.Builder cameraPosition = new CameraPosition.Builder();
            cameraPosition.target(new LatLng(latitude, longitude));
            cameraPosition.zoom(15);
            map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition.build()));

            map.addMarker(new MarkerOptions().position(latLng).title(title));
            map.getUiSettings().setZoomControlsEnabled(true);
        }
    }

    /**
     * Only the details WebView gets JavaScript, overview mode and a wide viewport. Every content
     * WebView has focus and clicks turned off and a touch listener from this package attached, so
     * touch handling is decided by those listener classes.
     */
    final void configureWebViews() {
        detailsWebView.getSettings().setJavaScriptEnabled(true);
        detailsWebView.getSettings().setLoadWithOverviewMode(true);
        detailsWebView.getSettings().setUseWideViewPort(true);

        boolean test1 = detailsWebView.getSettings().getLoadsImagesAutomatically();
        boolean test2 = detailsWebView.getSettings().getJavaScriptCanOpenWindowsAutomatically();
        boolean test3 = detailsWebView.getSettings().getJavaScriptEnabled();

        detailsWebView.setFocusableInTouchMode(false);
        detailsWebView.setFocusable(false);
        detailsWebView.setClickable(false);
        detailsWebView.setOnTouchListener(new TourDetailsTouchBlocker(TourDetailsActivity.this));

        highlightsWebView.setFocusableInTouchMode(false);
        highlightsWebView.setFocusable(false);
        highlightsWebView.setClickable(false);
        highlightsWebView.setActivated(false);
        highlightsWebView.setOnTouchListener(new TourDetailsHighlightsTouchConsumer(TourDetailsActivity.this));

        itineraryWebView.setFocusableInTouchMode(false);
        itineraryWebView.setFocusable(false);
        itineraryWebView.setClickable(false);
        itineraryWebView.setOnTouchListener(new TourDetailsItineraryTouchConsumer(TourDetailsActivity.this));

        excludedWebView.setFocusableInTouchMode(false);
        excludedWebView.setFocusable(false);
        excludedWebView.setClickable(false);
        excludedWebView.setOnTouchListener(new TourDetailsExcludedTouchConsumer(TourDetailsActivity.this));

        excludedIncludedWebView.setFocusableInTouchMode(false);
        excludedIncludedWebView.setFocusable(false);
        excludedIncludedWebView.setClickable(false);
        excludedIncludedWebView.setOnTouchListener(new TourDetailsFeaturesTouchConsumer(TourDetailsActivity.this));

        cancelPolicyWebView.setFocusableInTouchMode(false);
        cancelPolicyWebView.setFocusable(false);
        cancelPolicyWebView.setClickable(false);
        cancelPolicyWebView.setOnTouchListener(new TourDetailsCancelPolicyTouchConsumer(TourDetailsActivity.this));

        includedWebView.setFocusableInTouchMode(false);
        includedWebView.setFocusable(false);
        includedWebView.setClickable(false);
        includedWebView.setActivated(false);
        includedWebView.setOnTouchListener(new ConsumeTouchListener(TourDetailsActivity.this));

        // All seven WebViews use utf-8 as the default text encoding, load in overview mode and
        // have built-in zoom controls off.
        WebSettings settings = detailsWebView.getSettings();

        WebSettings settings1 = highlightsWebView.getSettings();
        WebSettings settings2 = itineraryWebView.getSettings();
        WebSettings settings3 = excludedWebView.getSettings();
        WebSettings settings4 = excludedIncludedWebView.getSettings();
        WebSettings settings5 = cancelPolicyWebView.getSettings();
        WebSettings settings6 = includedWebView.getSettings();

        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);

        settings1.setDefaultTextEncodingName("utf-8");
        settings1.setLoadWithOverviewMode(true);
        settings1.setBuiltInZoomControls(false);

        settings2.setDefaultTextEncodingName("utf-8");
        settings2.setLoadWithOverviewMode(true);
        settings2.setBuiltInZoomControls(false);

        settings3.setDefaultTextEncodingName("utf-8");
        settings3.setLoadWithOverviewMode(true);
        settings3.setBuiltInZoomControls(false);

        settings4.setDefaultTextEncodingName("utf-8");
        settings4.setLoadWithOverviewMode(true);
        settings4.setBuiltInZoomControls(false);

        settings5.setDefaultTextEncodingName("utf-8");
        settings5.setLoadWithOverviewMode(true);
        settings5.setBuiltInZoomControls(false);

        settings6.setDefaultTextEncodingName("utf-8");
        settings6.setLoadWithOverviewMode(true);
        settings6.setBuiltInZoomControls(false);
    }

    /**
     * Uses the slide_from_bottom transition for this window's entry; onCreate calls it before
     * initViews.
     */
    private void setupEnterTransition() {
        Transition transition = TransitionInflater.from(this).inflateTransition(R.transition.slide_from_bottom);
        getWindow().setEnterTransition(transition);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 re-runs initViews, which reads login state from preferences again,
        // hides the content sections and reloads the tour.
        if (requestCode == 100) {
            initViews();
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Animation newAnimation = this.animation;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_details);
        // The title and id come from the launching intent and must be read before initViews, which
        // uses tourId to build the request path.
        title = getIntent().getStringExtra("TITLE");
        tourId = getIntent().getStringExtra("id");
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Records the tour title as an analytics user property.
        firebaseAnalytics.setUserProperty("tour", title);
        setupEnterTransition();

        initViews();
        // Logged after initViews, so the currency read from preferences is already set.
        logViewItem();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search action is handled here; it opens SearchActivity without extras, and
        // every other item goes to the superclass.
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(TourDetailsActivity.this, SearchActivity.class));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * These getters feed the intent extras built in launchActivity.
     */
    public String getLocation() {
        return location;
    }

    public String getTourId() {
        return tourId;
    }

    public String getTourTitle() {
        return title;
    }

    /**
     * Opens BookingActivity through the shared-element path, carrying the tour extras and the
     * current book and cart flags.
     */
    public void openBooking() {
        openScreen(BookingActivity.class);
    }

    public void logViewItem() {
        // Sends a VIEW_ITEM analytics event with the tour id, title, currency and destination,
        // each taken as currently held by the activity.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "tour");
        params.putString(FirebaseAnalytics.Param.CURRENCY, baseCurrency);
        params.putString(FirebaseAnalytics.Param.DESTINATION, location);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, tourId);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, title);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }
}
