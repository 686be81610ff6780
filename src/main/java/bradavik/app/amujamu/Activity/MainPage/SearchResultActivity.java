/*
 * Shows tour search results for a keyword passed in the intent under "key". The user can narrow
 * the results with category and destination pick lists, a filter dialog (price range, minimum
 * rating and three yes/no flags) and a sort choice. Filter state lives in fields: refreshSearch
 * turns the parallel id/name lists into chips and builds the query URL from the other fields, then
 * searchTours queues it on AppController's Volley queue, where separate listener objects receive
 * each reply or error. While a request is pending, a shimmering skeleton replaces the main
 * content. onCreate must look up the skeleton views and mainContent and run setupViews before any
 * request, because searchTours, loadSection and the listeners touch those views.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.ornolfr.ratingview.RatingView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jaygoo.widget.RangeSeekBar;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

import net.vrgsoft.layoutmanager.RollingLayoutManager;

import org.json.JSONArray;

import app.adapter.SearchCategoryAdapter;
import app.adapter.SearchTagAdapter;
import app.adapter.TourListAdapter;
import app.booking.network.NoInternetDialog;
import app.model.HotelRoom;
import app.model.TourFilterItem;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

public class SearchResultActivity extends AppCompatActivity {
    /**
     * Endpoints used by this screen. Categories and locations are fetched once from setupViews.
     * Search gets its query string appended in onCreate and refreshSearch, and the featured and
     * price-range URLs are used as they are.
     */
    private final static String URL_CATEGORIES = "https://manage.tourbooking.example/api/v2/categories/";

    private final static String URL_LOCATIONS = "https://manage.tourbooking.example/api/v2/locations/";
    private final static String URL_SEARCH = "https://manage.tourbooking.example/api/v2/search";
    private final static String URL_FEATURED = "https://manage.tourbooking.example/api/v2/tours/featured";
    private final static String URL_PRICE_RANGE = "https://manage.tourbooking.example/api/v2/helpers/tours/pricerange";

    /**
     * Read from preferences only when userInfo is non-empty (see onCreate); otherwise both stay
     * null.
     */
    String accessToken;
    String tokenType;
    private RecyclerView catSetRecycle;
    private SearchCategoryAdapter categoryChipAdapter = new SearchCategoryAdapter();

    private RecyclerView desSetRecycle;
    TourListAdapter tourAdapter = new TourListAdapter();

    List<HotelRoom> tourList;

    private SearchTagAdapter destinationChipAdapter = new SearchTagAdapter();

    private TextView noResultText;

    private Toolbar toolbar;
    private CoordinatorLayout mainContent;
    CardView errorSearchResult;
    private CardView buttonGroup;

    NoInternetDialog noNetworkHandler;

    RecyclerView recyclerViewSearchResult;

    String keyword;

    private Button filterSearchResultBtn;
    private Button sortBySearchResultBtn;
    private Button desSearchResultBtn;
    private Button catSearchResultBtn;

    String wishlist;
    JSONArray wishlistArray;

    String baseCurrency;

    NetworkHelper networkChecker;

    /**
     * Current filter values sent by refreshSearch. locations and categories are names, each
     * followed by a comma: names "Krabi" and "Phuket" give "Krabi,Phuket,". minimumRating must
     * stay an integer string, because showFilterDialog parses it with Integer.parseInt. The three
     * flags are 0 or 1 and map to the dialog's switches.
     */
    String locations = "";
    String categories = "";
    String priceRange = "";
    String minimumRating = "0";
    String sortBy = "";
    int instantBooking = 0;
    int fullDay = 0;
    int transport = 0;

    /**
     * The server's full price bounds; minPrice and maxPrice below hold the chosen range, which
     * starts equal to them. The filter dialog compares the two pairs.
     */
    int lowestPrice = 0;
    int highestPrice = 5700;

    int minPrice = 0;
    int maxPrice = 5700;

    /**
     * Id lists hold positions in destinationLabels and categoryLabels, because the pick dialogs
     * compare each label index to these ids. refreshSearch reads ids at every index of the
     * matching names list, so each ids list must have at least as many entries as its names list,
     * or get() throws IndexOutOfBoundsException.
     */
    List<Integer> destinationIds = new ArrayList<Integer>();
    List<Integer> categoryIds = new ArrayList<Integer>();
    List<String> destinationNames = new ArrayList<String>();
    List<String> categoryNames = new ArrayList<String>();

    RelativeLayout alternativeResultLayout;
    LinearLayout noResultSearchResult;
    RelativeLayout catChipsLayout, desChipsLayout;

    private boolean loggedIn = false;

    TextView resultCount;

    //Skeleton UI Variables
    public LinearLayout skeletonContainer;

    public ShimmerLayout shimmerLayout;

    public LayoutInflater layoutInflater;

    /**
     * Labels shown in the destination and category pick dialogs; an entry's index is the id stored
     * in destinationIds or categoryIds.
     */
    ArrayList<String> destinationLabels = new ArrayList<String>();
    ArrayList<String> categoryLabels = new ArrayList<String>();

    int unusedCountA = 0;
    int unusedCountB = 0;

    LottieAnimationView loadingAnimation;

    /**
     * Replaced by a fresh list on each refreshSearch call, with category chips first and
     * destination chips after them.
     */
    List<TourFilterItem> selectedChips = new ArrayList<>();

    List<TourFilterItem> unusedChips = new ArrayList<>();

    /**
     * Queues a GET through SearchToursRequest; replies go to the suggestions listener and errors
     * to the silent error listener. DefaultRetryPolicy(15000, 1, 1.0f) allows one retry, and
     * Volley grows the timeout by timeout × multiplier, so the first attempt waits 15 s and the
     * retry 30 s.
     */
    void fetchCategories(String url) {

        SearchToursRequest jsonREQ = new SearchToursRequest(this, Request.Method.GET,  url, null, new SearchResultSuggestionsResponseListener(this), new SearchResultSilentErrorListener(this));
        jsonREQ.setRetryPolicy(new DefaultRetryPolicy(15000,
                1,
                1.0f));
        AppController.getInstance().addToRequestQueue(jsonREQ, "json_obj_req");

    }

    /**
     * Unlike the other fetches, this uses a plain JsonObjectRequest, and its failures go to
     * SearchResultErrorListener rather than the silent one. The timeout and retry are the same as
     * fetchCategories.
     */
    final void fetchLocations(String url){

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, url, null,
                new SearchResultNamesResponseListener(this), new SearchResultErrorListener(this));

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(15000,
                1,
                1.0f));

        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");

    }

    /**
     * Hides every result-related view so that only the skeleton shows while the request runs; the
     * success or error listener decides what to reveal afterwards.
     */
    final void searchTours(String url){

        noResultSearchResult.setVisibility(View.GONE);
        alternativeResultLayout.setVisibility(View.GONE);
        resultCount.setVisibility(View.GONE);

        recyclerViewSearchResult.setVisibility(View.GONE);
        errorSearchResult.setVisibility(View.GONE);

        setSkeletonVisible(true);

        SearchToursRequest jsonArrayRequest = new SearchToursRequest(SearchResultActivity.this, Request.Method.GET, url, null, new SearchResultSuccessListener(this), new SearchResultToursErrorListener(this));

        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                1,
                1.0f));

        AppController.getInstance().addToRequestQueue(jsonArrayRequest, "json_obj_req");

    }

    /**
     * Escapes only spaces and ampersands: "Food & Drink," becomes "Food%20%26%20Drink,". Every
     * other character, commas included, passes through unchanged. Unlike Uri.encode, which
     * refreshSearch uses for keyword and locations, this leaves commas unescaped in categories.
     */
    static String encodeQuery(String string) {
        string = string.replace(" ", "%20");
        string = string.replace("&", "%26");
        return string;
    }

    /**
     * Shows the loading animation and queues the price-range request; the reply and any error go
     * to the two price-range listeners.
     */
    final void fetchPriceRange() {

        loadingAnimation.setVisibility(View.VISIBLE);

        SearchToursRequest jsonArrayRequest = new SearchToursRequest(SearchResultActivity.this, Request.Method.GET, URL_PRICE_RANGE, null, new SearchResultPriceRangeListener(this), new SearchResultPriceRangeErrorListener(this));

        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                1,
                1.0f));

        AppController.getInstance().addToRequestQueue(jsonArrayRequest, "json_obj_req");

    }

    /**
     * loadSection hides the no-result and alternative layouts, and the lines after it show them
     * again straight away. This call order keeps the empty-state panel on screen while the
     * featured tours load; swapping the order would leave those layouts hidden.
     */
    final void fetchFeatured(){

        loadSection(1, "Handpicked Tour", URL_FEATURED);

        noResultSearchResult.setVisibility(View.VISIBLE);
        alternativeResultLayout.setVisibility(View.VISIBLE);
        recyclerViewSearchResult.setVisibility(View.VISIBLE);

    }

    /**
     * Switches the screen to its empty state: hides the list and the result count, sets the
     * message, then loads featured tours as an alternative.
     */
    final void showNoResults(){

        recyclerViewSearchResult.setVisibility(View.GONE);
        resultCount.setVisibility(View.GONE);
        noResultText.setText("No Activity");

        noResultSearchResult.setVisibility(View.VISIBLE);

        alternativeResultLayout.setVisibility(View.VISIBLE);

        fetchFeatured();

    }

    /**
     * Tells the user the search failed; the error listener then shows the retry card.
     */
    final void onSearchFailed(){
        Toast.makeText(this, "Search failed, tap to try again", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the filter dialog from the current field values, so it reopens showing the last
     * choices. The price labels and range bar are driven by the four price fields.
     * PriceRangeListener gets both labels so it can update them as the thumbs move. The OK
     * listener receives the three switches and reads them when OK is clicked.
     */
    final void showFilterDialog(){

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, R.style.AlertDialogStyle);

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.custom_dialog_search_filter, null);

        builder.setView(view);

        final TextView minRange = view.findViewById(R.id.price_min);
        final TextView maxRange = view.findViewById(R.id.price_max);

        final RatingView ratingView = view.findViewById(R.id.ratingView);

        final SwitchMaterial instantBookingToggle = view.findViewById(R.id.instant_booking);
        final SwitchMaterial fullDayTourToggle = view.findViewById(R.id.full_day_tour);
        final SwitchMaterial pickupServiceToggle = view.findViewById(R.id.pickup_service);

        // Throws NumberFormatException if minimumRating ever holds a non-integer such as "4.5".
        ratingView.setRating(Integer.parseInt(minimumRating));
        ratingView.setOnRatingChangedListener(new RatingChangeListener(this));

        // When the chosen range equals the full range, both branches print the same numbers. For
        // example, with lowest = min = 0 and highest = max = 5700 and currency "THB", the labels
        // read "THB 0" and "THB 5700".
        if(lowestPrice == minPrice && highestPrice == maxPrice){
            minRange.setText(baseCurrency+" "+lowestPrice);
            maxRange.setText(baseCurrency+" "+highestPrice);
        }else{
            minRange.setText(baseCurrency+" "+minPrice);
            maxRange.setText(baseCurrency+" "+maxPrice);
        }

        RangeSeekBar rangeBar = view.findViewById(R.id.sb_range_3);
        // The bar spans the server's full bounds, and setProgress places the thumbs at the chosen
        // range inside it.
        rangeBar.setRange(lowestPrice, highestPrice, 1f);

        rangeBar.setSteps(1);

        rangeBar.setIndicatorTextDecimalFormat("0");

        rangeBar.setProgress(minPrice, maxPrice);

        rangeBar.setOnRangeChangedListener(new PriceRangeListener(this, minRange, maxRange));

        // Each switch is checked only when its flag is exactly 1; any other value shows it off.
        if(instantBooking == 1){
            instantBookingToggle.setChecked(true);

        }else{
            instantBookingToggle.setChecked(false);
        }

        if(fullDay == 1){
            fullDayTourToggle.setChecked(true);

        }else{
            fullDayTourToggle.setChecked(false);
        }

        if(transport == 1){
            pickupServiceToggle.setChecked(true);

        }else{
            pickupServiceToggle.setChecked(false);
        }

        builder.setPositiveButton("OK", new SearchFilterApplyListener(this, instantBookingToggle, fullDayTourToggle, pickupServiceToggle));

        builder.setNegativeButton("Cancel", new SearchCancelListener(this));

        android.app.AlertDialog alert = builder.create();

        alert.show();

    }

    /**
     * Looks up the views and wires the listeners. The location and category requests are queued
     * before the lists are set up. Volley delivers replies on the main thread, so they cannot
     * arrive before this method and onCreate return.
     */
    private void setupViews(){

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(keyword);

        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null here because the toolbar was installed just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new SearchResultBackClickListener(this));

        networkChecker = new NetworkHelper(this);
        noNetworkHandler = new NoInternetDialog(this);

        resultCount = findViewById(R.id.result_count);
        noResultSearchResult = findViewById(R.id.no_result_search_result);
        noResultText = findViewById(R.id.no_result_text_search_result);

        alternativeResultLayout = findViewById(R.id.alternative_result_layout);
        buttonGroup = findViewById(R.id.button_group);

        fetchLocations(URL_LOCATIONS);
        fetchCategories(URL_CATEGORIES);

        recyclerViewSearchResult = findViewById(R.id.recycler_view_search_result);

        RollingLayoutManager layoutManager = new RollingLayoutManager(this);
        recyclerViewSearchResult.setLayoutManager(layoutManager);

        recyclerViewSearchResult.setAdapter(tourAdapter);

        // Both chip rows scroll horizontally.
        catChipsLayout = findViewById(R.id.cat_chips_layout);
        LinearLayoutManager catLM = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        catSetRecycle = findViewById(R.id.cat_set_recycle);
        catSetRecycle.setLayoutManager(catLM);
        catSetRecycle.setAdapter(categoryChipAdapter);

        desChipsLayout = findViewById(R.id.des_chips_layout);
        LinearLayoutManager desLM = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        desSetRecycle = findViewById(R.id.des_set_recycle);
        desSetRecycle.setLayoutManager(desLM);
        desSetRecycle.setAdapter(destinationChipAdapter);

        errorSearchResult = findViewById(R.id.error_search_result);
        errorSearchResult.setOnClickListener(new RetryClickListener(this));

        desSearchResultBtn = findViewById(R.id.des_search_result_btn);
        desSearchResultBtn.setOnClickListener(new SearchResultRetryClickListener(this));

        ImageView catClear = findViewById(R.id.clear_cat_chips);

        catClear.setOnClickListener(new SearchResultClearClickListener(this));

        ImageView desClear = findViewById(R.id.clear_des_chips);

        desClear.setOnClickListener(new SearchResultResetClickListener(this));

        catSearchResultBtn = findViewById(R.id.cat_search_result_btn);
        catSearchResultBtn.setOnClickListener(new SearchResultFilterClickListener(this));

        filterSearchResultBtn = findViewById(R.id.filter_search_result_btn);
        filterSearchResultBtn.setOnClickListener(new SearchResultSortClickListener(this));

        sortBySearchResultBtn = findViewById(R.id.sort_by_search_result_btn);
        sortBySearchResultBtn.setOnClickListener(new SearchResultToggleClickListener(this));

        noResultSearchResult.setOnClickListener(new SearchResultBackPressClickListener(this));

    }

    /**
     * Pre-ticks each category whose label index appears in categoryIds. For example, labels
     * ["Beach","Food","Hiking"] with categoryIds [2] give checked {false,false,true}. The same
     * checked array goes to CategoryChoiceListener, so it works on the state shown in the dialog.
     */
    final void showCategoryDialog(){

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, R.style.AlertDialogStyle);

        final String categoryName[] = categoryLabels.toArray(new String[categoryLabels.size()]);
        final boolean[] checked = new boolean[categoryLabels.size()];

        for(int a = 0; a < categoryLabels.size(); a++){

            checked[a] = false;

            for(int b = 0; b < categoryIds.size(); b++){

                // Comparing an int with an Integer unboxes it, so this compares values, not
                // references.
                if(a == categoryIds.get(b)){
                    checked[a] = true;
                }

            }

        }

        builder.setMultiChoiceItems(categoryName, checked, new CategoryChoiceListener(this, checked));

        builder.setCancelable(true);
        builder.setTitle("Search by Category");

        builder.setPositiveButton("OK", new CategoryConfirmListener(this));

        builder.setNegativeButton("Cancel", new SearchResultDialogDismissListener(this));

        android.app.AlertDialog alert = builder.create();

        alert.show();

    }

    /**
     * Same pre-ticking scheme as showCategoryDialog, using destinationLabels and destinationIds.
     */
    final void showDestinationDialog(){

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, R.style.AlertDialogStyle);

        final String locationName[] = destinationLabels.toArray(new String[destinationLabels.size()]);
        final boolean[] checked = new boolean[destinationLabels.size()];

        for(int a = 0; a < destinationLabels.size(); a++){

            checked[a] = false;

            for(int b = 0; b < destinationIds.size(); b++){

                if(a == destinationIds.get(b)){
                    checked[a] = true;
                }

            }

        }

        builder.setMultiChoiceItems(locationName, checked, new LocationChoiceListener(this, checked));

        builder.setCancelable(true);
        builder.setTitle("Search by Destination");

        builder.setPositiveButton("OK", new LocationConfirmListener(this));

        builder.setNegativeButton("Cancel", new EmptyClickListener(this));

        android.app.AlertDialog alert = builder.create();

        alert.show();

    }

    /**
     * Rebuilds the chip list, queues the search and shows or hides the chip row. Every chip,
     * destinations included, goes into categoryChipAdapter; the destination chip adapter is not
     * updated here.
     */
    final void refreshSearch(){

        selectedChips = new ArrayList<>();

        for(int a = 0; a < categoryNames.size(); a++){

            selectedChips.add(new TourFilterItem(categoryIds.get(a), categoryNames.get(a), "category"));

        }

        for(int b = 0; b < destinationNames.size(); b++){

            selectedChips.add(new TourFilterItem(destinationIds.get(b), destinationNames.get(b), "destination"));

        }

        // Example: keyword "koh samui", locations "Krabi,", categories "Food & Drink," and default
        // values elsewhere give
        // "?keyword=koh%20samui&locations=Krabi%2C&categories=Food%20%26%20Drink,&priceRange=&minimumRating=0&sortBy=&instantBooking=0&fullDay=0&transport=0".
        // priceRange and sortBy are appended without escaping.
        String searchURL = URL_SEARCH + "?keyword=" + Uri.encode(keyword) + "&locations=" + Uri.encode(locations) + "&categories=" + encodeQuery(categories) + "&priceRange=" + priceRange + "&minimumRating=" + minimumRating + "&sortBy=" + sortBy + "&instantBooking=" + instantBooking + "&fullDay=" + fullDay + "&transport=" + transport;

        searchTours(searchURL);

        // With no chips the whole chip row is hidden; otherwise the adapter gets the new list.
        if(selectedChips.size() > 0){

            catSetRecycle.setVisibility(View.VISIBLE);
            catChipsLayout.setVisibility(View.VISIBLE);

            categoryChipAdapter.setData(selectedChips, this);
            catSetRecycle.setAdapter(categoryChipAdapter);
            categoryChipAdapter.notifyDataSetChanged();

        }else{

            catChipsLayout.setVisibility(View.GONE);

        }

    }

    /**
     * Preselects the entry whose tag equals sortBy, falling back to index 0 when none matches, as
     * with the initial empty sortBy. The listener gets the tag array and the dialog shows the
     * label array by the same index, so both string arrays must line up entry for entry.
     */
    final void showSortDialog(){

        String[] mData = getResources().getStringArray(R.array.tour_sort_by);
        String[] mDataTag = getResources().getStringArray(R.array.tour_sort_by_tag);

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle("Sort By");

        int a = 0;

        for(int b = 0; b < mDataTag.length; b++){

            if(sortBy.equals(mDataTag[b])){
                a = b;
                break;
            }

        }

        builder.setSingleChoiceItems(mData, a, new SearchSortClickListener(this, mDataTag));

        android.app.AlertDialog alert = builder.create();

        alert.show();

    }

    public int getScreenHeight(Context context) {

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;

    }
    /**
     * Shows the skeleton, hides the empty-state layouts and queues a GET to endPoint. The reply
     * goes to the page success listener and errors to the refresh error listener.
     */
    public void loadSection(int type, String section, String endPoint) {

        setSkeletonVisible(true);

        noResultSearchResult.setVisibility(View.GONE);
        alternativeResultLayout.setVisibility(View.GONE);

        SearchToursRequest jsonArrayRequest = new SearchToursRequest(SearchResultActivity.this, Request.Method.GET,  endPoint, null, new SearchResultPageSuccessListener(this), new SearchResultRefreshErrorListener(this));

        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                1,
                1.0f));

        AppController.getInstance().addToRequestQueue(jsonArrayRequest, "json_obj_req");
    }

    /**
     * Showing clears skeletonContainer first, so repeated calls do not stack rows. Hiding changes
     * only mainContent and the shimmer layout; the inflated rows stay in skeletonContainer until
     * the next show call clears them.
     */
    public void setSkeletonVisible(boolean isVisible) {
        if (isVisible) {

            mainContent.setVisibility(View.GONE);

            skeletonContainer.removeAllViews();

            int skeletonCount = calculateSkeletonRows(SearchResultActivity.this);

            // The <= bound inflates skeletonCount + 1 rows: a count of 9 gives 10 rows.
            for (int i = 0; i <= skeletonCount; i++) {
                ViewGroup skeletonLayout = (ViewGroup) layoutInflater.inflate(R.layout.skeleton_row_layout, null);
                skeletonContainer.addView(skeletonLayout);
            }

            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmerAnimation();

            skeletonContainer.setVisibility(View.VISIBLE);
            skeletonContainer.bringToFront();

        } else {
            mainContent.setVisibility(View.VISIBLE);
            shimmerLayout.stopShimmerAnimation();

            shimmerLayout.setVisibility(View.GONE);
        }
    }

    public int calculateSkeletonRows(Context context) {
        int screenHeight = getScreenHeight(context);
        // The division is integer division done before Math.ceil, so the result is rounded down: a
        // 1920 px screen with 200 px rows gives 9. The extra row added by the loop covers the
        // leftover height.
        int skeletonCount = (int) (Math.ceil(screenHeight / (int) getResources().getDimension(R.dimen.row_layout_height)));
        return skeletonCount;
    }

    /**
     * Removes the first entry matching the id and, separately, the first entry matching the name.
     * If the id is missing, categoryIds is left as it is while the name is still removed. It then
     * rebuilds categories from the remaining names and reruns the search.
     */
    public void removeCategory(String name, int id) {

        for (int a = 0; a < categoryIds.size(); a++) {

            if (id == categoryIds.get(a)) {

                // With an int argument, List.remove(int) removes by index, not by value, which is
                // why the loop finds the position first.
                categoryIds.remove(a);

                break;

            }

        }

        for (int b = 0; b < categoryNames.size(); b++) {

            if (name.equals(categoryNames.get(b))) {

                categoryNames.remove(b);

                break;

            }

        }

        // Remaining names ["Beach","Food"] give "Beach,Food,"; no names give "".
        categories = "";

        for(int a = 0; a < categoryNames.size(); a++){

            categories += categoryNames.get(a)+",";

        }

        refreshSearch();

    }

    /**
     * Same steps as removeCategory, applied to destinationIds, destinationNames and the locations
     * string.
     */
    public void removeDestination(String name, int id) {

        for (int a = 0; a < destinationIds.size(); a++) {

            if (id == destinationIds.get(a)) {

                destinationIds.remove(a);

                break;

            }

        }

        for (int b = 0; b < destinationNames.size(); b++) {

            if (name.equals(destinationNames.get(b))) {

                destinationNames.remove(b);

                break;

            }

        }

        locations = "";

        for(int a = 0; a < destinationNames.size(); a++){

            locations += destinationNames.get(a)+",";

        }

        refreshSearch();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The skeleton views, inflater and mainContent must be set before setupViews and any request,
     * because setSkeletonVisible uses them. baseCurrency is read here because the filter dialog
     * prefixes prices with it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        skeletonContainer = findViewById(R.id.skeletonLayout);
        shimmerLayout = findViewById(R.id.shimmerSkeleton);

        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mainContent =  (CoordinatorLayout) findViewById(R.id.main_content);

        keyword = getIntent().getStringExtra("key");

        SharedPreferences sharedPreferences = getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);

        // Empty if no currency has been stored; the price labels then start with a space.
        baseCurrency = sharedPreferences.getString("baseCurrency", "") ;

        loadingAnimation = findViewById(R.id.webView_search_result);

        setupViews();

        SharedPreferences pref = getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        String userInfo = pref.getString("userInfo", "");

        wishlist = pref.getString("wishlist", "");

        // Login is judged only by userInfo being non-empty, and the token fields are read only in
        // that case.
        if(userInfo.isEmpty()){

            loggedIn = false;

        }else{

            loggedIn = true;
            tokenType = pref.getString("token_type", "");
            accessToken = pref.getString("access_token", "");

        }

        // The price-range request is queued whether or not the network is up; only the search
        // depends on the connectivity check.
        fetchPriceRange();

        if(!networkChecker.isNetworkConnected()){

            noNetworkHandler.show();
            errorSearchResult.setVisibility(View.VISIBLE);

        }else{

            // The first search sends only the keyword; the filter parameters are added later by
            // refreshSearch.
            String searchURL = URL_SEARCH + "?keyword=" + Uri.encode(keyword);

            searchTours(searchURL);
            errorSearchResult.setVisibility(View.GONE);

        }

    }

}
