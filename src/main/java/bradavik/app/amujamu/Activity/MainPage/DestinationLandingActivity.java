/*
 * Shows the landing page for one location and loads its details and tour sections. onCreate reads
 * the title, image URL and id from the launching intent, and initViews sets up the collapsing
 * toolbar, the header image and today's date. If the network is up, it then queues one location
 * request and five tour-section requests on the shared Volley queue. Each request is a
 * DestinationRequest whose listener objects get this activity and write into its fields and views.
 * initViews must run before any fetch, because the fetch methods use views that it assigns.
 * Returning from the login screen started by openLogin repeats the same six requests.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapter.HandpickedTourAdapter;
import app.booking.network.NoInternetDialog;
import bradavik.app.amujamu.Activity.User.UserLogInActivity;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

public class DestinationLandingActivity extends AppCompatActivity {
    /**
     * Location id from the "id" intent extra. It is appended to every request URL built in this
     * class.
     */
    String locationId;
    /**
     * Read in initViews from the "AMUJAMU" preferences, or an empty string if nothing is stored.
     * It is sent as the currency parameter of the analytics event.
     */
    String baseCurrency;
    private Toolbar toolbar;

    LottieAnimationView loadingAnimation;
    RecyclerView featuredRecycler;
    NoInternetDialog noInternetDialog;
    NetworkHelper networkHelper;

    /**
     * Replaced with a new instance before each round of requests in onCreate and onActivityResult,
     * so a reload after login starts from a fresh adapter.
     */
    HandpickedTourAdapter adapter = new HandpickedTourAdapter();
    JSONArray featuredItems;

    private FirebaseAnalytics firebaseAnalytics;
    private boolean hasLoaded = false;


    CardView noResultCard;
    LinearLayout noResultLayout;
    Button showAllToursButton;


    private ImageView toolbarImage;
    private TextView titleText;
    private TextView dateText;
    private String imageUrl;
    String title;

    String locationName;
    String locationImage;
    String wishlist;

    // weather
    TextView weatherTemp;
    TextView weatherStatus;
    ImageView weatherIcon;
    Double rating;

    /**
     * Shows the loading animation and queues a GET for one tour section. code and title go to
     * DestinationCountrySectionListener, and failures go to DestinationLoadErrorListener. Unlike
     * fetchTourSectionAndHideList, it leaves the list and the show-all button as they are. It is
     * called only for the nearby section, with code 0.
     */
    final void fetchTourSection(final int code, final String title, String url) {
        loadingAnimation.setVisibility(View.VISIBLE);
        // The retry policy gives a 15000 ms initial timeout and at most one retry.
        Request<JSONObject> obreq = new DestinationRequest(this, Request.Method.GET, url, null,
                new DestinationCountrySectionListener(this, code, title),
                new DestinationLoadErrorListener(this));
        // input parameters for the network call.
        obreq.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
        // retry policy for volley.
        AppController.getInstance().addToRequestQueue(obreq, "json_obj_req");
        // place a request to the volley library with the request tag.
    }


    /**
     * Queues the GET for the location record itself. The response goes to
     * DestinationWeatherListener and failures go to DestinationErrorListener.
     */
    void fetchLocationDetails(final String requestURL_section0) {
        loadingAnimation.setVisibility(View.VISIBLE);
        Request<JSONObject> obreq = new DestinationRequest(this, Request.Method.GET, requestURL_section0, null,
                new DestinationWeatherListener(this),
                new DestinationErrorListener(this));
        // input parameters for the network call.
        obreq.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
        // retry policy for volley.
        AppController.getInstance().addToRequestQueue(obreq, "json_obj_req");
        // place a request to the volley library with the request tag.
    }


    /**
     * Hides the featured list and the show-all button before the request is queued. They stay
     * hidden until DestinationTourSectionListener or DestinationErrorFallbackListener changes
     * them. It is used for section codes 2 to 5.
     */
    final void fetchTourSectionAndHideList(final int code, final String title, String url) {
        loadingAnimation.setVisibility(View.VISIBLE);
        featuredRecycler.setVisibility(View.GONE);
        showAllToursButton.setVisibility(View.GONE);
        Request<JSONObject> obreq = new DestinationRequest(this, Request.Method.GET, url, null,
                new DestinationTourSectionListener(this, code, title),
                new DestinationErrorFallbackListener(this));
        // input parameters for the network call.
        obreq.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
        // retry policy for volley.
        AppController.getInstance().addToRequestQueue(obreq, "json_obj_req");
        // place a request to the volley library with the request tag.
    }

    /**
     * Precondition: imageUrl must already be set from the intent, because isEmpty is called on it.
     * Only an empty URL skips the header image load.
     */
    private void initViews() {
        networkHelper = new NetworkHelper(this);
        noInternetDialog = new NoInternetDialog(this);
        toolbar = findViewById(R.id.details_toolbar);
        dateText =findViewById(R.id.date_des_landing);
        toolbarImage = findViewById(R.id.toolbar_image);
        noResultLayout = findViewById(R.id.no_result_des_landing);
        // The no-result layout starts hidden on every create.
        noResultLayout.setVisibility(View.GONE);

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        AppBarLayout appBarLayout = findViewById(R.id.appBar);
        // The offset listener gets both this activity and the collapsing layout, so it can change
        // the toolbar as the app bar scrolls.
        appBarLayout.addOnOffsetChangedListener(new DestinationAppBarOffsetListener(this, collapsingToolbarLayout));
        if(!imageUrl.isEmpty()){
            RequestCreator requestBuilder = Picasso.with(DestinationLandingActivity.this).load(imageUrl);
            requestBuilder.placeholder(R.drawable.mascot_amujamu);
            requestBuilder.into(toolbarImage);
        }
        titleText = findViewById(R.id.title);
        weatherTemp = findViewById(R.id.weather_temp);
        weatherStatus = findViewById(R.id.weather_status);
        weatherIcon = findViewById(R.id.weather_icon);
        titleText.setText(title);
        // The pattern gives the full weekday name, the full month name and a two-digit day of
        // month, in the device's default locale.
        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM dd", Locale.getDefault());
        dateText.setText(dateFormat.format(Calendar.getInstance().getTime()));
        // The toolbar must be installed as the support action bar first, or getSupportActionBar
        // would have nothing to configure.
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0.0F);

        toolbar.setNavigationOnClickListener(new DestinationBackClickListener(this));
        SharedPreferences sharedPreferences = getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        // An empty string is the default when no currency has been saved.
        baseCurrency = sharedPreferences.getString("baseCurrency", "");

        loadingAnimation = findViewById(R.id.webView_destination_landing);
        noResultCard = findViewById(R.id.no_result_destination);
        noResultCard.setVisibility(View.GONE);
        // The no-result card is the retry target shown when offline; tapping it runs
        // DestinationRetryClickListener.
        noResultCard.setOnClickListener(new DestinationRetryClickListener(this));
        featuredRecycler = findViewById(R.id.recyclerView_location_featured);
        featuredRecycler.setLayoutManager(new LinearLayoutManager(this));


        featuredRecycler.setHasFixedSize(true);

        showAllToursButton = findViewById(R.id.show_all_tour_btn);
        showAllToursButton.setOnClickListener(new DestinationTourListClickListener(this));
        // Hidden until a response listener decides there are tours to show.
        showAllToursButton.setVisibility(View.GONE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used by openLogin. resultCode is not checked, so any return from
        // the login screen reloads all sections.
        if(requestCode == 100) {
            adapter = new HandpickedTourAdapter();
            fetchLocationDetails("https://manage.tourapp.example/api/v2/locations/" + locationId);
            fetchTourSectionAndHideList(2, "Handpicked Tours", "https://manage.tourapp.example/api/v2/locations/" + locationId + "/tours/featured");
            fetchTourSectionAndHideList(3, "Best Selling Tours", "https://manage.tourapp.example/api/v2/locations/" + locationId + "/tours/bestselling");
            fetchTourSectionAndHideList(4, "Discounted Tours", "https://manage.tourapp.example/api/v2/locations/" + locationId + "/tours/discounted");
            fetchTourSectionAndHideList(5, "Things to do in " + title, "https://manage.tourapp.example/api/v2/locations/" + locationId + "/tours");
            // The nearby section uses fetchTourSection, so this request does not hide the list
            // again.
            fetchTourSection(0, "Near By Destination", "https://manage.tourapp.example/api/v2/locations/" + locationId + "/nearby");

        }
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default back handling.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destination_landing);

        // Without extras, title, imageUrl and locationId all stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("TITLE");
            imageUrl = bundle.getString("image");
            locationId = bundle.getString("id");
        }
        // Must precede the fetch calls below, which use views assigned in initViews.
        initViews();
        firebaseAnalytics = FirebaseAnalytics.getInstance (this);
        SharedPreferences sharedPreferences = getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        // Read with an empty-string default; it is stored on the activity for other code to use.
        wishlist = sharedPreferences.getString("wishlist", "");

        // When offline, no request is queued. The dialog and the retry card are shown instead.
        if (!networkHelper.isNetworkConnected()) {
            noInternetDialog.show();
            noResultCard.setVisibility(View.VISIBLE);
        } else {
            noResultCard.setVisibility(View.GONE);
            // Same order of requests as in onActivityResult: location details, then sections 2, 3,
            // 4 and 5, then nearby.
            adapter = new HandpickedTourAdapter();
            fetchLocationDetails("https://manage.tourapp.example/api/v2/locations/" + locationId);
            fetchTourSectionAndHideList(2, "Handpicked Tours", "https://manage.tourapp.example/api/v2/locations/" + locationId + "/tours/featured");
            fetchTourSectionAndHideList(3, "Best Selling Tours", "https://manage.tourapp.example/api/v2/locations/" + locationId + "/tours/bestselling");
            fetchTourSectionAndHideList(4, "Discounted Tours", "https://manage.tourapp.example/api/v2/locations/" + locationId + "/tours/discounted");
            fetchTourSectionAndHideList(5, "Things to do in " + title, "https://manage.tourapp.example/api/v2/locations/" + locationId + "/tours");
            fetchTourSection(0, "Near By Destination", "https://manage.tourapp.example/api/v2/locations/" + locationId + "/nearby");
        }
        // The analytics event is logged whether or not the network was available.
        Bundle params = new Bundle ();
        params.putString("content_type", "destination");
        params.putString("currency", baseCurrency);
        params.putString("destination", title);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, locationId );
        params.putString( FirebaseAnalytics.Param.ITEM_NAME, title);

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params );

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The search item opens SearchActivity and finishes this activity, so back from search
        // does not return here.
        if (item.getItemId() == R.id.action_search)
        {
            Intent destinationLanding = new Intent(DestinationLandingActivity.this, SearchActivity.class);
            startActivity(destinationLanding);

            finish();

            return true;
        }
        else
        {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Starts the login screen with request code 100, which onActivityResult answers by reloading
     * everything.
     */
    public void openLogin() {
        Intent intent = new Intent(this, UserLogInActivity.class);
        startActivityForResult(intent,100);
    }
}
