/*
 * Screen that shows the user's cart. On creation it reads login and auth values from shared
 * preferences. With no userInfo entry it shows the login prompt; otherwise it checks connectivity
 * and either shows the offline dialog and an error card or fetches the cart. loadCart sends an
 * authenticated GET through the shared Volley queue, and its response and error listeners switch
 * between the loading, empty, list and error views. Tapping the error card retries through the
 * same connectivity check.
 */
package bradavik.app.amujamu.Activity.Cart;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import org.json.JSONObject;

import app.booking.network.NoInternetDialog;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

public class CartActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    SharedPreferences preferences;
    NetworkHelper connectionChecker;
    NoInternetDialog errorView;
    LottieAnimationView loadingAnimation;
    CardView errorLayout;
    RelativeLayout noTourLayout;
    private TextView emptyText;
    private RelativeLayout noLoginLayout;
    private boolean loggedIn = false;
    /**
     * Read once in setupViews before loadCart can run; CartJsonRequest builds its headers from
     * these fields.
     */
    String tokenType, accessToken, baseCurrency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);

        setupViews();
    }

    private void setupViews() {
        Toolbar toolbar = findViewById(R.id.toolbar_user_cart);
        toolbar.setTitle("My Cart");
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here, because setSupportActionBar was just
        // called with it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0.0F);

        toolbar.setNavigationOnClickListener(new NavigationBackClickListener(this));
        connectionChecker = new NetworkHelper(this);
        errorView = new NoInternetDialog(this);
        preferences = getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        loadingAnimation = findViewById(R.id.webView_cart);
        errorLayout = findViewById(R.id.error_layout_cart);
        noLoginLayout = findViewById(R.id.no_login_layout_cart);
        noTourLayout = findViewById(R.id.no_tour_layout_cart);

        emptyText = findViewById(R.id.no_tour_text);
        recyclerView = findViewById(R.id.recycler_view_cart);
        // Html.fromHtml renders the b tag, so the word Cart appears in bold.
        emptyText.setText(Html.fromHtml("You didn't add any tour in your <b>Cart</b> yet"));

        SharedPreferences sharedPreferences = getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        String userInfo = sharedPreferences.getString("userInfo", "");
        baseCurrency = sharedPreferences.getString("baseCurrency", "");
        tokenType = sharedPreferences.getString("token_type", "");
        accessToken = sharedPreferences.getString("access_token", "");

        // An empty or missing userInfo counts as logged out, and setupViews then never requests
        // the cart.
        if (userInfo.isEmpty()) {
            loggedIn = false;
            noLoginLayout.setVisibility(View.VISIBLE);
        } else {
            loggedIn = true;
            noLoginLayout.setVisibility(View.GONE);
            if (!connectionChecker.isNetworkConnected()) {
                errorView.show();
                errorLayout.setVisibility(View.VISIBLE);//show error msg
            } else {
                loadCart();
                errorLayout.setVisibility(View.GONE);
            }
        }

        // The layout manager is set after loadCart may already have queued the request. This works
        // because Volley delivers the response later on the main thread.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        // The error card is the retry control; its listener repeats the connectivity check before
        // calling loadCart.
        errorLayout.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * Shows the loading animation, hides the error card and queues a GET for the cart; either
     * listener hides the animation again when the request finishes.
     */
    final void loadCart() {
        String url = "https://portal.travelshop.example/api/v2/user/mycart/";
        Log.e("JSON Req Send", url);
        loadingAnimation.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        Request<JSONObject> jsonObjReq = new CartJsonRequest(this, Request.Method.GET, url, null,
                new CartResponseListener(this),
                new CartErrorListener(this));
        // The initial timeout is 15000 ms, with 1 retry and a backoff multiplier of 1.0, so the
        // retry also waits 15 s. A failure after both attempts goes to CartErrorListener.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }

}
