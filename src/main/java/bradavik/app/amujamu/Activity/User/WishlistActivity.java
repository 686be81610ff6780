/*
 * Shows the user's favorite tours in a RecyclerView backed by WishlistAdapter. onCreate sets up
 * the toolbar, the views and the tokens from the "AMUJAMU" preferences. It then loads the
 * favorites when online, or otherwise shows the offline dialog and the no-result card, whose
 * clicks go to WishlistRefreshClickListener. loadFavorites queues a GET whose reply and errors go
 * to the listener classes. onResume clears the cached "wishlist" entry and loads the favorites
 * again.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.adapter.WishlistAdapter;
import app.booking.network.NoInternetDialog;
import app.model.HotelRoom;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

public class WishlistActivity extends AppCompatActivity {

    /////////// Views

    RecyclerView recyclerView;
    /**
     * Created empty and attached to the RecyclerView in onCreate.
     */
    WishlistAdapter wishlistAdapter = new WishlistAdapter();
    CardView noResultView;
    RelativeLayout noTourLayout;
    private TextView noTourText;

    ///////// Helpers

    NetworkHelper networkChecker;
    NoInternetDialog noInternetDialog;
    LottieAnimationView loader;

    ///////// Data

    List<HotelRoom> favorites = new ArrayList<>();
    String baseCurrency;
    SharedPreferences prefs;
    String accessToken, tokenType;


    /*
     *
     * Helper methods
     *
     * */

    final void loadFavorites() {
        // The loader is shown and the no-result card hidden before each request, so a new attempt
        // also hides a card left from an earlier failure.
        loader.setVisibility(View.VISIBLE);
        noResultView.setVisibility(View.GONE);

        final String BOOKINGS_LIST_SERVICE_URL = "https://manage.tourbooking.example/api/v2/user/myfavorites/";

        com.android.volley.Response.Listener<JSONObject> respListener = new WishlistResponseListener(WishlistActivity.this);
        com.android.volley.Response.ErrorListener errorListener = new WishlistErrorListener(WishlistActivity.this);

        // The request is sent through WishlistHeadersRequest with a 15-second initial timeout and
        // one retry.
        com.android.volley.Request<JSONObject> jsonObjReq = new WishlistHeadersRequest(WishlistActivity.this, com.android.volley.Request.Method.GET,
                BOOKINGS_LIST_SERVICE_URL, null, respListener, errorListener);

        jsonObjReq.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(15000,
                1,
                1.0F));
        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }

    /*
     *
     * Default callback methods
     *
     * */

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishlist);

        ///////////////// Setup the toolbar

        Toolbar toolbar = findViewById(R.id.toolbar_user_wishlist);
        toolbar.setTitle("Wishlist");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0.f);

        toolbar.setNavigationOnClickListener(new BackClickListener(WishlistActivity.this));

        ///////////////// Other stuff

        networkChecker = new NetworkHelper(WishlistActivity.this);
        noInternetDialog = new NoInternetDialog(WishlistActivity.this);
        // onResume edits this field, so it must be set in onCreate.
        prefs = getSharedPreferences("AMUJAMU", MODE_PRIVATE);
        loader = findViewById(R.id.webView_wishlist);
        noResultView = findViewById(R.id.no_result_wishlist);
        noTourText = findViewById(R.id.no_tour_text);
        noTourLayout = findViewById(R.id.no_tour_layout);
        // Html.fromHtml renders the <b> tag, so "Wishlist" appears in bold.
        noTourText.setText(Html.fromHtml("You didn't add any tour in your <b>Wishlist</b> yet"));

        SharedPreferences prefs = getSharedPreferences("AMUJAMU", MODE_PRIVATE);
        String userInfoJson = prefs.getString("userInfo", "");
        baseCurrency = prefs.getString("baseCurrency", "");
        tokenType = prefs.getString("token_type", "");
        accessToken = prefs.getString("access_token", "");

        recyclerView = findViewById(R.id.recycler_view_wishlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(WishlistActivity.this));
        // Tells the RecyclerView that item changes don't change its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(wishlistAdapter);

        // When offline, the dialog is shown along with the no-result card, whose click listener is
        // set below.
        if(!networkChecker.isNetworkConnected())
        {
            noInternetDialog.show();
            noResultView.setVisibility(View.VISIBLE);
        }
        else
        {
            // Load favourites
            loadFavorites();
        }

        noResultView.setOnClickListener(new WishlistRefreshClickListener(WishlistActivity.this));
    }

    /**
     * Android calls this after onCreate as well, so on first open the load in onCreate is followed
     * by this one, and each return to the screen reloads the list.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Reset all
        SharedPreferences.Editor editor = prefs.edit();
        // Writes an empty string under "wishlist" before reloading.
        editor.putString("wishlist", "");
        editor.apply();

        loadFavorites();
    }

}
