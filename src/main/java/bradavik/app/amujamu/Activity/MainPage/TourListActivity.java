/*
 * Shows a list of tours, either from the featured feed when the title extra is "Handpicked Tour"
 * or for one location, with category chips and with filter, category and sort dialogs. Filter
 * state lives in package-visible fields that this package's listener classes read and write.
 * removeCategory turns that state back into a filter query and reloads. Every request here is a
 * TourListRequest with a 15-second timeout and one retry, queued through AppController, and its
 * result goes to a listener that is given this activity. Views are looked up in onCreate, so the
 * load and dialog methods must not run before it.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.github.ornolfr.ratingview.RatingView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jaygoo.widget.RangeSeekBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapter.CategoryChipAdapter;
import app.adapter.TourListAdapter;
import app.model.HotelRoom;
import app.model.TourFilterItem;
import app.booking.network.NoInternetDialog;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

public class TourListActivity extends AppCompatActivity {
    /**
     * title selects the mode in onCreate and becomes the toolbar title. wishlist holds the raw
     * wishlist text from preferences.
     */
    String title, locationId,wishlist;
    NetworkHelper support;
    private Toolbar toolbar;
    CardView noResultMoreToursCard, buttonGroupCard;
    private Button filterButton, categoryResultButton, sortByButton;
    String baseCurrency;
    String tokenType,accessToken;
    RecyclerView tourRecycler, categoryRecycler;
    TourListAdapter tourAdapter;
    List<HotelRoom> tours;
    CategoryChipAdapter categoryAdapter;
    List<TourFilterItem> categoryItems;
    LinearLayout noResultLayout;
    /**
     * categoryNames are the category dialog's choices. selectedCategories and
     * selectedCategoryIndices are parallel lists: the i-th name belongs to the i-th dialog
     * position.
     */
    ArrayList<String> categoryNames;
    List<String> selectedCategories;
    List<Integer> selectedCategoryIndices;
    TextView resultCountView;
    Button clearCategoryButton;
    RelativeLayout chipsLayout;
    LottieAnimationView loadingAnimation;
    /**
     * minRating must hold integer text because showFilterDialog parses it with Integer.parseInt.
     * categoryFilter is comma-terminated, for example "Beach,Food,".
     */
    String categoryFilter, priceRange, minRating= "0", sortBy;
    /**
     * minPrice and maxPrice are the chosen price range. instantBooking, fullDay and transport are
     * 0/1 flags: they go into queries as digits, and a value of 1 ticks the matching switch.
     */
    int minPrice = 0, maxPrice = 5700, unusedLow = 0, unusedHigh = 0, instantBooking = 0, fullDay = 0, transport = 0, sortIndex = 0;
    /**
     * The server's full price bounds. Starting them equal to the chosen minPrice and maxPrice means
     * no price narrowing has been chosen yet.
     */
    int lowestPrice = 0, highestPrice = 5700;
    JSONArray tourItems;
    private boolean loggedIn = false;
    NoInternetDialog session;
    /**
     * Collections, adapters and filter strings are set here, before onCreate, so listeners and URL
     * building never meet a null. minRating starts as "0" so the first parseInt succeeds.
     */
    public TourListActivity() {
        tourAdapter = new TourListAdapter();
        tours = new ArrayList<>();
        selectedCategoryIndices = new ArrayList<>();
        selectedCategories = new ArrayList<>();
        categoryAdapter = new CategoryChipAdapter();
        categoryItems = new ArrayList<>();
        categoryNames = new ArrayList<>();
        categoryFilter = "";
         priceRange = "";
        minRating = "0";
         sortBy = "";
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destination_details);
        // The TITLE extra is required because it is compared with equals below. The id extra is
        // only used in location URLs.
        title = getIntent().getStringExtra("TITLE");
        locationId = getIntent().getStringExtra("id");
        /* Initializing Toolbar and setting it as the actionbar */
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new TourListBackClickListener(this));

        support = new NetworkHelper(this);
        session = new NoInternetDialog(this);
        SharedPreferences prefs = getSharedPreferences("AMUJAMU", MODE_PRIVATE);
        baseCurrency = prefs.getString("baseCurrency", "");
        SharedPreferences prefs2 = getSharedPreferences("AMUJAMU", MODE_PRIVATE);
        String login_status = prefs2.getString("userInfo", "");
        wishlist = prefs2.getString("wishlist","");
        // A non-empty userInfo entry counts as logged in, and only then are the token type and
        // access token read.
        if (login_status.isEmpty()) {
            loggedIn = false;

        } else {
            loggedIn = true;
            tokenType = prefs2.getString("token_type", "");
            accessToken = prefs2.getString("access_token", "");
        }
        loadingAnimation = findViewById(R.id.webView_tour_list);
        noResultLayout = findViewById(R.id.no_result_tour_list);
        // The no-result views and the button group start hidden, so nothing shows before the first
        // load.
        noResultLayout.setVisibility(View.GONE);
        buttonGroupCard = findViewById(R.id.button_group);
        buttonGroupCard.setVisibility(View.GONE);
        noResultMoreToursCard = findViewById(R.id.no_result_more_tours);
        noResultMoreToursCard.setVisibility(View.GONE);
        noResultMoreToursCard.setOnClickListener(new TourListFilterButtonListener(this));
        resultCountView = findViewById(R.id.result_count);
        categoryResultButton = findViewById(R.id.cat_search_result_btn);
        categoryResultButton.setOnClickListener(new TourListCategoryClickListener(this));
        ImageView clearChips = findViewById(R.id.clear_cat_chips);
        clearChips.setOnClickListener(new TourListFilterClickListener(this));
        clearCategoryButton = findViewById(R.id.cat_clear_btn);
        clearCategoryButton.setOnClickListener(new TourListResetClickListener(this));
        sortByButton = findViewById(R.id.sort_by_search_result_btn);
        sortByButton.setOnClickListener(new TourListRetryClickListener(this));
        filterButton = findViewById(R.id.filter_search_result_btn);
        filterButton.setOnClickListener(new TourListReloadClickListener(this));
        tourRecycler = findViewById(R.id.recycler_view_tour_list);
        // A one-column grid, so tours stack vertically like a list.
        GridLayoutManager tourTileMgr = new GridLayoutManager(this, 1);
        tourRecycler.setLayoutManager(tourTileMgr);
        tourRecycler.setAdapter(tourAdapter);

        chipsLayout = findViewById(R.id.cate_chips_layout);
        categoryRecycler = findViewById(R.id.cat_set_recycle);
        // Selected categories appear as a horizontal row of chips.
        LinearLayoutManager categoryTileMgr = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        categoryRecycler.setLayoutManager(categoryTileMgr);
        categoryRecycler.setAdapter(categoryAdapter);
        noResultLayout.setOnClickListener(new HandpickedTourClickListener(this));
        // Featured mode loads featured tours and categories and keeps the button group hidden.
        // Location mode also loads the price range and shows the button group.
        if (title.equals("Handpicked Tour")) {
            loadTours(1, "Handpicked Tour", "https://manage.tourbooking.example/api/v2/tours/featured");
            loadCategories("https://manage.tourbooking.example/api/v2/categories/");
            buttonGroupCard.setVisibility(View.GONE);
        } else {
            loadTours(2, title, "https://manage.tourbooking.example/api/v2/locations/" + locationId + "/tours");
            loadCategories("https://manage.tourbooking.example/api/v2/categories/");
            loadPriceRange();
            buttonGroupCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides every result view and shows the loader before queuing, so old results are not visible
     * while the request is in flight. DefaultRetryPolicy(15000, 1, 1) gives a 15-second timeout,
     * one retry and a backoff multiplier of 1.
     */
    final void loadTours(int listType, String type, String serviceUrl) {
        loadingAnimation.setVisibility(View.VISIBLE);
        noResultLayout.setVisibility(View.GONE);
        resultCountView.setVisibility(View.GONE);
        noResultMoreToursCard.setVisibility(View.GONE);
        tourRecycler.setVisibility(View.GONE);
        Request<JSONObject> tourData = new TourListRequest(this, Request.Method.GET, serviceUrl, null, new TourListResponseListener(this), new TourListErrorHandler(this));
        tourData.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1));
        AppController.getInstance().addToRequestQueue(tourData, "json_obj_req");
    }

    /**
     * Categories load without touching the loader or result views, and their failures go to a
     * separate error listener.
     */
    void loadCategories(String serviceUrl) {
        Request<JSONObject> catList = new TourListRequest(this, Request.Method.GET, serviceUrl, null, new TourListCategoriesListener(this), new TourListErrorLogListener(this));
        catList.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1));
        AppController.getInstance().addToRequestQueue(catList, "json_obj_req");

    }
    /**
     * Escapes only spaces and ampersands; commas and other characters pass through. For example,
     * "Food & Drink," becomes "Food%20%26%20Drink,".
     */
    static String encodeQuery(String input) {
        return input.replace(" ", "%20").replace("&", "%26");
    }
    /**
     * Shows the loader. The price-range response and any error go to their own listeners.
     */
    final void loadPriceRange() {

            loadingAnimation.setVisibility(View.VISIBLE);
            String priceRangeUrl = "https://manage.tourbooking.example/api/v2/helpers/tours/pricerange";
            final Request<JSONObject> priceRequest = new TourListRequest(this, Request.Method.GET, priceRangeUrl, null, new TourListPriceRangeResponseListener(this), new TourListErrorListener(this));
            priceRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1));
            AppController.getInstance().addToRequestQueue(priceRequest, "json_obj_req");

    }

    /**
     * Builds a fresh dialog from the current fields each time, so it reopens with the rating,
     * range and switches last stored.
     */
    final void showFilterDialog() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        LayoutInflater inflaterFilterSearch = getLayoutInflater();
        View customFilterDialog = inflaterFilterSearch.inflate(R.layout.custom_dialog_search_filter, null);
        builderSingle.setView(customFilterDialog);
        TextView priceMinText = customFilterDialog.findViewById(R.id.price_min);
        TextView priceMaxText = customFilterDialog.findViewById(R.id.price_max);
        RatingView rating = customFilterDialog.findViewById(R.id.ratingView);
        SwitchMaterial instantBookingSwitch = customFilterDialog.findViewById(R.id.instant_booking);
        SwitchMaterial fullDayTour = customFilterDialog.findViewById(R.id.full_day_tour);
        SwitchMaterial pickUpService = customFilterDialog.findViewById(R.id.pickup_service);

        rating.setRating(Integer.parseInt(minRating));
        rating.setOnRatingChangedListener(new TourListRatingListener(this));
        // Both branches label the chosen range, since matching pairs mean the bounds equal the
        // chosen values. For example, bounds 0 to 5700 with a choice of 200 to 900 show the base
        // currency, a space, then 200 and 900.
        if (!(lowestPrice == minPrice && highestPrice == maxPrice)) {
            priceMinText.setText(baseCurrency + " " + minPrice);
            priceMaxText.setText(baseCurrency + " " + maxPrice);
        } else {
            priceMinText.setText(baseCurrency + " " + lowestPrice);
            priceMaxText.setText(baseCurrency + " " + highestPrice);
        }


        final RangeSeekBar rangeSeekBar = customFilterDialog.findViewById(R.id.sb_range_3);
        // The bar spans the full price bounds in whole steps, and its thumbs start at the chosen
        // values.
        rangeSeekBar.setRange(lowestPrice, highestPrice, 1.0f);
        rangeSeekBar.setSteps(1);
        rangeSeekBar.setIndicatorTextDecimalFormat("0");
        rangeSeekBar.setProgress(minPrice, maxPrice);
        rangeSeekBar.setOnRangeChangedListener(new TourListPriceSeekListener(this, priceMinText, priceMaxText));

        if (instantBooking == 1) {
            instantBookingSwitch.setChecked(true);
        } else {
            instantBookingSwitch.setChecked(false);
        }
        if (fullDay == 1) {
            fullDayTour.setChecked(true);
        } else {
            fullDayTour.setChecked(false);
        }
        if (transport == 1) {
            pickUpService.setChecked(true);
        } else {
            pickUpService.setChecked(false);
        }
        // The OK handler is given the three switches themselves, not their values, so it sees
        // their state at the moment OK is pressed.
        builderSingle.setPositiveButton("OK", new TourListFilterApplyListener(this, instantBookingSwitch, fullDayTour, pickUpService));
        builderSingle.setNegativeButton("Cancel", new TourListDialogCancelListener(this));
        builderSingle.create().show();
    }

    /**
     * Marks each category whose position appears in selectedCategoryIndices. For example, names
     * [A, B, C] with indices [2] give checks [false, false, true].
     */
    final void showCategoryDialog() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this, R.style.AlertDialogStyle);

        final String[] categoriesArray = categoryNames.toArray(new String[categoryNames.size()]);
        final boolean[] checkedCategories = new boolean[categoryNames.size()];
        for (int i = 0; i < categoryNames.size(); i++) {
            checkedCategories[i] = false;
            for (int j = 0; j < selectedCategoryIndices.size(); j++) {
                if (i == selectedCategoryIndices.get(j)) {
                    checkedCategories[i] = true;

                }
            }
        }
        // Cleared when the dialog is built, before any button is pressed, so it stays empty even
        // if the dialog is then cancelled.
        categoryFilter = "";

        // The same checkedCategories array is passed to both the dialog and the listener.
        builderSingle.setMultiChoiceItems(categoriesArray, checkedCategories, new CategoryMultiChoiceListener(this, checkedCategories));
        builderSingle.setCancelable(true);
        builderSingle.setTitle("Search by Category");
        builderSingle.setPositiveButton("OK", new TourFilterApplyListener(this));
        builderSingle.setNegativeButton("Cancel", new TourListDialogCancelListener(this));
        builderSingle.create().show();
    }

    /**
     * Preselects the row whose tag equals sortBy and falls back to the first row when none
     * matches. Labels and tags are paired by position, so both arrays must be in the same order.
     */
    final void showSortDialog() {
        final String[] sortByArray = getResources().getStringArray(R.array.tour_sort_by);
        final String[] sortByTagArray = getResources().getStringArray(R.array.tour_sort_by_tag);
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builderSingle.setTitle("Sort By");
        sortIndex = 0;
        for (int i = 0; i < sortByTagArray.length; i++) {
            if (sortBy.equals(sortByTagArray[i])) {
                sortIndex = i;
                break;
            }

        }
        builderSingle.setSingleChoiceItems(sortByArray, sortIndex, new TourListSortDialogListener(this,sortByTagArray));
        builderSingle.create().show();
    }


    /**
     * Removes one category chip. It drops the first matching index and name, rebuilds the
     * comma-terminated filter and the chip items, and reloads the location filter with every
     * current filter value. It then shows or hides the chip row. For example, names [Beach, Food]
     * with indices [0, 3] and a call with ("Beach", 0) leave [Food] and [3], giving the filter
     * "Food,".
     */
    public void removeCategory(String removableCategory, int index) {

        for (int i = 0; i < selectedCategoryIndices.size(); i++) {
            if (index == selectedCategoryIndices.get(i)) {
                selectedCategoryIndices.remove(i);
                break;
            }
        }
        for (int i = 0; i < selectedCategories.size(); i++) {
            if (removableCategory.equals(selectedCategories.get(i))) {
                selectedCategories.remove(i);
                break;
            }
        }
        categoryFilter = "";
        for (int i = 0; i < selectedCategories.size(); i++) {
            categoryFilter += selectedCategories.get(i) + ",";
        }

        categoryItems = new ArrayList<>();

        // Pairs the i-th index with the i-th name, so both lists must keep the same length and
        // order.
        for (int i = 0; i < selectedCategories.size(); i++) {
            categoryItems.add(new TourFilterItem(selectedCategoryIndices.get(i), selectedCategories.get(i), "category"));
        }

        // Only categoryFilter is escaped. The price range, rating, sort and flags are appended as
        // they are.
        loadTours(2, title, "https://manage.tourbooking.example/api/v2/locations/" + locationId + "/filter?categories=" + encodeQuery(categoryFilter) + "&priceRange=" + priceRange + "&minimumRating=" + minRating + "&sortBy=" + sortBy + "&instantBooking=" + instantBooking + "&fullDay=" + fullDay + "&transport=" + transport);
        // With no categories left, the whole chip row is hidden.
        if (categoryItems.size() > 0) {
            clearCategoryButton.setVisibility(View.VISIBLE);
            categoryRecycler.setVisibility(View.VISIBLE);
            chipsLayout.setVisibility(View.VISIBLE);
            categoryAdapter.setData(categoryItems, this);
            categoryRecycler.setAdapter(categoryAdapter);
            categoryAdapter.notifyDataSetChanged();
        } else {
            chipsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_color_ic, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_search:
                // Opening search finishes this screen, so going back from search does not return
                // here.
                Intent callSearch = new Intent(TourListActivity.this, SearchActivity.class);
                startActivity(callSearch);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }

    }
}
