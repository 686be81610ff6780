/*
 * Builds the home screen from many independent rows. onCreateView reads login state, currency,
 * wishlist and any pending affiliate link from shared preferences, then queues one request per
 * row. Each reply listener parses its list and adds a row to the single shared adapter. The
 * request wrappers and listeners read this fragment's package-private fields, so tokens, currency
 * and views must be set before requests are queued. Login and reload both detach and reattach the
 * fragment, which runs onCreateView again from scratch.
 */
package app.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.HandpickedTourAdapter;
import app.adapter.LocalImagePagerAdapter;
import app.booking.network.NoInternetDialog;
import app.model.BookingListConfig;
import app.model.HotelRoom;
import bradavik.app.amujamu.Activity.MainPage.TourDetailsActivity;
import bradavik.app.amujamu.Activity.User.UserLogInActivity;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.Support.TourStorage;
import bradavik.app.amujamu.Support.prefs.HomeLoginSuggestionPrefs;
import bradavik.app.amujamu.VolleySupport.AppController;

public class HomeFragment extends Fragment {

    /**
     * Every row listener adds its row here and rebinds it to recyclerView on each reply.
     */
    HandpickedTourAdapter tourAdapter = new HandpickedTourAdapter();
    private boolean loggedIn = false;
    private ViewPager bannerPager;
    private ArrayList<Integer> bannerIds = new ArrayList<>();
    private static int bannerCount;
    private NetworkHelper connectivity;
    private HomeLoginSuggestionPrefs welcomeHelper;
    private NoInternetDialog offlineHelper;
    RecyclerView recyclerView;
    SharedPreferences preferences;
    String baseCurrency;
    /**
     * tokenType and accessToken are assigned only for a logged-in user; the request wrappers join
     * them into the Authorization header.
     */
    String tokenType;
    String accessToken;
    private String affiliateLink;
    CardView noResultCard;
    JSONArray wishlist;
    /**
     * Raw wishlist text from preferences; FeaturedToursResponseListener parses it into wishlist
     * for each tour it reads.
     */
    String wishlistJson;
    LottieAnimationView loadingAnimation;
    private static final Integer[] bannerImages = {R.drawable.home_banner_2, R.drawable.home_banner_1, R.drawable.home_banner_3};
    CardView signUpBlock;
    TourStorage recentStore;
    List<HotelRoom> recentTours = new ArrayList<>();

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Walks the affiliate URL one character at a time. Counting '/' picks the path segment after
     * the fourth slash, or after the fifth if the URL contains "bn". Counting '=' and '&' sends
     * the first, second and third query values to aid, tid and lid, in that order. Example: a URL
     * with scheme and host whose path is /tours/abc?aid=1&tid=2&lid=3 gives slug "abc", aid "1",
     * tid "2" and lid "3". The three ids also go to loadSiteId.
     */
    private String extractSlug(String url) {
        char[] array = url.toCharArray();
        String slug = "";
        String aid = "";
        String lid = "";
        String tid = "";
        int count = 0;
        int token = 0;
        for (int i = 0; i < url.length(); i++) {
            if (array[i] == '?') {
                // Pushing the counter far past 5 means later slashes can't bring it back to 4 or
                // 5, so nothing after '?' enters the slug.
                token = 100;
            }
            if (array[i] == '&') {
                count++;
            }
            if (url.contains("bn")) {
                if (token == 5) {
                    slug = slug + array[i];
                }
            } else {
                if (token == 4) {
                    slug = slug + array[i];
                }
            }
            // A value is captured while count is odd. '=' raises it to 1, 3 or 5 just after the
            // key, and the next '&' raises it again before that character is kept.
            if (count == 1) {
                aid = aid + array[i];
            }
            if (count == 3) {
                tid = tid + array[i];
            }
            if (count == 5) {
                lid = lid + array[i];
            }
            if (array[i] == '/') {
                token++;
            }
            if (array[i] == '=') {
                count++;
            }
        }
        Log.e("slug", slug + "");
        Log.e("aid", aid + "");
        Log.e("lid", lid + "");
        Log.e("tid", tid + "");
        // Queues the site-id lookup as a side effect before the slug is returned.
        loadSiteId(aid, lid, tid);
        return slug;
    }

    /**
     * Loads a locations list into a destinations row through HomeDestinationsResponseListener.
     */
    private void loadDestinationsRow(int sectionId, String sectionTitle, String url) {
        // Cleared here; NoResultErrorListener shows it again only if this row fails.
        noResultCard.setVisibility(View.GONE);
        AuthenticatedTourRequest requestDes = new AuthenticatedTourRequest(HomeFragment.this, Request.Method.GET, url, null,
                new HomeDestinationsResponseListener(HomeFragment.this, sectionId, sectionTitle), new NoResultErrorListener(HomeFragment.this));
        // 15 s first timeout and one retry. On a retry Volley adds timeout times multiplier, so
        // with 1.0 the retry gets 30 s.
        requestDes.setRetryPolicy(new DefaultRetryPolicy(15000,
                1, 1.0f));
        AppController.getInstance().addToRequestQueue(requestDes, "json_obj_req");
    }

    // making affiliate
    private void loadSiteId(String aid, String lid, String tid) {
        // lid and tid also go to the listener, which joins them with the returned site id into the
        // stored referral code.
        String url = "https://manage.tourbooking.example/api/v2/affiliators/getsiteid?aid=" + aid + "&lid=" + lid + "&tid=" + tid;
        AuthenticatedTourRequest referralRequest = new AuthenticatedTourRequest(HomeFragment.this, Request.Method.GET, url, null,
                new ReferralResponseListener(HomeFragment.this, lid, tid), new ReferralErrorListener(HomeFragment.this));
        referralRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                1, 1.0f));
        AppController.getInstance().addToRequestQueue(referralRequest, "json_obj_req");
    }


    /**
     * Every tour-section request shows the shared loader, and every tour-section reply or error
     * hides it, so it disappears when the first of them finishes.
     */
    private void loadTourSection(int sectionId, String sectionTitle, String url) {
        loadingAnimation.setVisibility(View.VISIBLE);
        noResultCard.setVisibility(View.GONE);
        AuthenticatedTourRequest tourListRequest = new AuthenticatedTourRequest(HomeFragment.this, Request.Method.GET, url,
                null, new FeaturedToursResponseListener(HomeFragment.this, sectionId, sectionTitle), new FeaturedToursErrorListener(HomeFragment.this));
        //set a retry policy in case of SocketTimeout & ConnectionTimeout Exceptions.
        tourListRequest.setRetryPolicy(new

				DefaultRetryPolicy(15000,
        1, 1.0f));

        AppController.getInstance().addToRequestQueue(tourListRequest, "json_obj_req");
    }

    /**
     * Called only for a logged-in user. Its headers come from the same token fields, and
     * CartResponseListener updates the badge from the reply.
     */
    private void loadCart() {
        AuthenticatedCartRequest cartRequest = new AuthenticatedCartRequest(HomeFragment.this, Request.Method.GET,
                "https://manage.tourbooking.example/api/v2/user/mycart/", null, new CartResponseListener(HomeFragment.this),
                new CartErrorListener(HomeFragment.this));

        //set a retry policy in case of SocketTimeout & ConnectionTimeout Exceptions.
        cartRequest.setRetryPolicy(new

				DefaultRetryPolicy(15000,
        1, 1.0f));

        AppController.getInstance().addToRequestQueue(cartRequest, "json_obj_req");
    }

    /**
     * Builds the recently viewed row for a logged-out user from tours that TourStorage saved on
     * the device, with no request. The stored array is read from its last entry back, so the last
     * stored tour comes first.
     */
    private void loadRecentlyViewed() {
        recentTours = new ArrayList<>();
        String jsonString = recentStore.getTourJson(getContext());
        JSONArray listRec;
        if (jsonString != null) {
            try {
                listRec = new JSONArray(jsonString);
                for (int i = listRec.length() - 1; i >= 0; i--) {
                    // Stored entries use their own key names, mapped here onto tour fields:
                    // capacity becomes the id, code the title, city and country the place,
                    // description the thumbnail URL.
                    JSONObject recJSON = listRec.getJSONObject(i);
                    int _id = recJSON.getInt("capacity");
                    String _title = recJSON.getString("code");
                    String _locationName = recJSON.getString("city");
                    String _countryName = recJSON.getString("country");
                    int _totalBooking = recJSON.getInt("duration");
                    double _averageRating = recJSON.getDouble("price");
                    int _reviewCount = recJSON.getInt("rating");
                    boolean instantBooking = recJSON.getBoolean("refundable");
                    boolean hasFeaturedVideo = recJSON.getBoolean("wifi");
                    String currency = recJSON.getString("currency");
                    double marketPrice = recJSON.getDouble("tax");
                    double platformPrice = recJSON.getDouble("fee");
                    double discountPrice = recJSON.getDouble("discount");
                    String thumbnailImgUrl = recJSON.getString("description");

                    HotelRoom tourItem = new HotelRoom("featured_tours", _id, thumbnailImgUrl, _title, _totalBooking,
                            _averageRating, _reviewCount, discountPrice, 0, _locationName, _countryName, marketPrice, platformPrice, currency,
                            instantBooking, false, hasFeaturedVideo);
                    recentTours.add(tourItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty list adds no row. Section id 12 and this title match the server-backed row
            // that a logged-in user gets instead.
            if (recentTours.size() > 0) {
                BookingListConfig BookingListConfig = new BookingListConfig(Gravity.CENTER, 12, "Recently Viewed Tours", "You Don't want to Miss that", recentTours, getActivity(), HomeFragment.this);
                tourAdapter.addTour(BookingListConfig);
            }
        }
    }

    private void initBanners() {
        // Clearing first keeps the banner list from growing each time onCreateView runs again.
        bannerIds.clear();
        for (int i = 0; i < bannerImages.length; i++)
            bannerIds.add(bannerImages[i]);
        bannerCount = bannerImages.length;
    }

    public void openLogin() {
        Intent loginIntent = new Intent(getContext(), UserLogInActivity.class);
        // Request code 100 is the code onActivityResult checks before rebuilding the fragment.
        startActivityForResult(loginIntent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilds on any result for code 100, including a cancelled login. Detach and attach
        // destroy and recreate the view, so onCreateView reads login state again and reloads every
        // row.
        if (requestCode == 100) {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.detach(this);
            ft.attach(this);
            ft.commit();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onCreateView, which runs after onCreate, uses them at once;
        // listeners write cart and referral data through preferences.
        connectivity = new NetworkHelper(getContext());
        offlineHelper = new NoInternetDialog(getContext());
        recentStore = new TourStorage();
        welcomeHelper = new HomeLoginSuggestionPrefs(getContext());
        preferences = getContext().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // Offline only shows the dialog; the rows are still requested below and their error
        // listeners handle the failures.
        if (!connectivity.isNetworkConnected()) {
            offlineHelper.show();
        }

        signUpBlock = view.findViewById(R.id.sign_up_log_in_block);
        ((Button) view.findViewById(R.id.cancel_btn)).setOnClickListener(new CancelClickListener(HomeFragment.this));
        ((Button) view.findViewById(R.id.sign_up_login_btn)).setOnClickListener(new LogInClickListener(HomeFragment.this));

        SharedPreferences sharedPreferences = getContext().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        String userInfo = sharedPreferences.getString("userInfo", "");
        if (!userInfo.isEmpty()) {
            loggedIn = true;
            tokenType = sharedPreferences.getString("token_type", "");
            accessToken = sharedPreferences.getString("access_token", "");
            signUpBlock.setVisibility(View.GONE);
        } else {
            loggedIn = false;
            // For a logged-out user the prompt is forced visible only while the first-launch flag
            // is set, and that flag is cleared here. Otherwise its visibility is left as the
            // layout defines it.
            if (welcomeHelper.isFirstTimeLaunch()) {
                welcomeHelper.setFirstTimeLaunch(false);
                signUpBlock.setVisibility(View.VISIBLE);
            }
        }

        baseCurrency = getContext().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE).getString("baseCurrency", "");
        wishlistJson = sharedPreferences.getString("wishlist", "");
        affiliateLink = sharedPreferences.getString("affiliate", "");
        // open the tour of a pending affiliate link once
        if (!affiliateLink.isEmpty()) {
            // Cleared before the tour opens, so the same link isn't acted on again when
            // onCreateView runs again.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("affiliate", "");
            editor.apply();
            Intent tourDetailsIntent = new Intent(getContext(), TourDetailsActivity.class);
            // extractSlug also queues the site-id request, which uses the tokens and currency set
            // above; the slug is passed as the tour id.
            tourDetailsIntent.putExtra("id", extractSlug(affiliateLink));
            tourDetailsIntent.putExtra("TITLE", "");
            startActivity(tourDetailsIntent);
        }

        // Both views are bound before any load call, because loadTourSection and
        // loadDestinationsRow change their visibility right away.
        loadingAnimation = view.findViewById(R.id.webView_home);
        noResultCard = view.findViewById(R.id.no_result_home);
        noResultCard.setVisibility(View.GONE);
        noResultCard.setOnClickListener(new ReloadClickListener(HomeFragment.this));
        FloatingActionButton search = view.findViewById(R.id.fab_search_home);
        search.setOnClickListener(new HomeSearchClickListener(HomeFragment.this));
        // A fresh adapter for each view creation, so rows from an earlier run aren't carried over
        // after a login or reload.
        tourAdapter = new HandpickedTourAdapter();

        recyclerView = view.findViewById(R.id.recyclerView_home);
        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Logged-out users get recently viewed tours from the device; logged-in users get them
        // from the server, plus a cart request for the badge.
        if (!loggedIn) {
            loadRecentlyViewed();
        } else {
            loadTourSection(12, "Recently Viewed Tours", "https://manage.tourbooking.example/api/v2/user/myrecentviewedtours");
            loadCart();
        }
        // Each call queues its own request, so rows are added in whatever order the replies
        // arrive; the section id travels with each row to the adapter.
        loadDestinationsRow(0, "Trending Destination", "https://manage.tourbooking.example/api/v2/locations/popular");
        loadTourSection(1, "Handpicked Tour", "https://manage.tourbooking.example/api/v2/tours/featured");
        loadTourSection(3, "Best Selling Tours", "https://manage.tourbooking.example/api/v2/tours/bestselling");
        loadTourSection(4, "Let's Explore Bangkok", "https://manage.tourbooking.example/api/v2/locations/6/tours");
        loadTourSection(5, "Let's Explore Pattaya", "https://manage.tourbooking.example/api/v2/locations/9/tours");
        loadTourSection(6, "Don't Miss Phuket", "https://manage.tourbooking.example/api/v2/locations/17/tours");
        loadTourSection(7, "Experience Spa in Thailand", "https://manage.tourbooking.example/api/v2/categories/6/tours");
        loadTourSection(8, "Indoor Activities", "https://manage.tourbooking.example/api/v2/categories/8/tours");
        loadTourSection(9, "Adventure For You", "https://manage.tourbooking.example/api/v2/categories/3/tours");
        loadTourSection(10, "Best Reviewed Tours", "https://manage.tourbooking.example/api/v2/tours/bestreviewed");
        loadTourSection(11, "Recently Added Tours", "https://manage.tourbooking.example/api/v2/tours/recent");
        bannerPager = view.findViewById(R.id.home_banner_pager);
        // Must run before the pager adapter is built, since that adapter receives bannerIds.
        initBanners();
        bannerPager.setAdapter(new LocalImagePagerAdapter(getContext(), bannerIds));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}// HomeFragment class ends here
