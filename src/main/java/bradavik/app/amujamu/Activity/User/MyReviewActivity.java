/*
 * Shows the review a user left for one package of a booking, beside the tour image, tour name and
 * package name passed in the launching intent. onCreate sets up the toolbar, the views and a
 * three-column image grid built on tokenHolders. It then either shows the no-internet dialog with
 * the no-result card, or hides the card and calls loadReview. loadReview sends a GET through
 * MyReviewAuthRequest on the shared Volley queue, passing this activity to the request and to its
 * response and error listeners.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;

import org.json.JSONObject;

import app.adapter.GalleryAdapter;
import app.model.TokenHolder;
import app.booking.network.NoInternetDialog;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

public class MyReviewActivity extends AppCompatActivity {

    private ImageView tourImageView;
    private TextView tourTitle;
    private TextView packTitle;

    NetworkHelper networkHelper;
    NoInternetDialog noInternetDialog;
    LottieAnimationView loadingView;

    String tokenType;
    String accessToken;

    CardView noResultCard;

    private RecyclerView imagesRecyclerView;

    TextView userRating;
    TextView commentView;
    TextView dateTime;

    String bookingId;

    private String tourImage;
    private String tourName;
    private String packName;
    String packId;

    SharedPreferences preferences;

    ArrayList<TokenHolder> tokenHolders;

    GalleryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_review);

        Intent intent = getIntent();
        bookingId = intent.getStringExtra("bookingId");

        tourName = intent.getStringExtra("tourName");
        tourImage = intent.getStringExtra("tourImage");
        packId = intent.getStringExtra("packId");
        packName = intent.getStringExtra("packName");

        Toolbar toolbar = findViewById(R.id.toolbar_my_review);
        toolbar.setTitle("My Review");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0);
        toolbar.setNavigationOnClickListener(new MyReviewBackListener(this));

        networkHelper = new NetworkHelper(this);
        noInternetDialog = new NoInternetDialog(this);

        preferences = getSharedPreferences("AMUJAMU", MODE_PRIVATE);

        loadingView = findViewById(R.id.webView_my_review);
        SharedPreferences prefs = getSharedPreferences("AMUJAMU", MODE_PRIVATE);
        String userInfo = prefs.getString("userInfo", "");
        tokenType = prefs.getString("token_type", "");
        accessToken = prefs.getString("access_token", "");

        tourImageView = findViewById(R.id.tour_image);
        tourTitle = findViewById(R.id.tour_title);
        packTitle = findViewById(R.id.pack_title);

        noResultCard = findViewById(R.id.no_result_my_review);

        userRating = findViewById(R.id.user_ratingBar_review);
        commentView = findViewById(R.id.comment_review);
        dateTime = findViewById(R.id.date_time_review);

        tokenHolders = new ArrayList<>();
        adapter = new GalleryAdapter(this, tokenHolders);
        imagesRecyclerView = findViewById(R.id.recycler_view_review_image);
        // The review's images are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        imagesRecyclerView.setLayoutManager(layoutManager);
        imagesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        imagesRecyclerView.setAdapter(adapter);
        imagesRecyclerView.addOnItemTouchListener(new GalleryAdapter.GalleryTouchListener(this, imagesRecyclerView, new MyReviewImageListener(this)));

        tourTitle.setText(tourName);
        packTitle.setText(packName);

        com.squareup.picasso.RequestCreator r = com.squareup.picasso.Picasso.with(this).load(tourImage);
        r.placeholder(R.drawable.main_image);
        r.into(tourImageView);

        // With no connection no request is sent, and the no-result card stays on screen. With a
        // connection the card is hidden before loading starts.
        if (!networkHelper.isNetworkConnected()) {
            noInternetDialog.show();
            noResultCard.setVisibility(View.VISIBLE);
        } else {
            noResultCard.setVisibility(View.GONE);
            loadReview(bookingId, packId);
        }

        // The listener is attached in both cases, but the card can be tapped only while it is
        // visible.
        noResultCard.setOnClickListener(new MyReviewRetryClickListener(this));
    }

    final void loadReview(String bookingId, String packId) {
        // The path is built from both ids; for example, booking "12" and package "3" give
        // ".../mybookings/12/package/3/review".
        String url = "https://manage.tourhub.example/api/v2/user/mybookings/" + bookingId + "/package/" + packId + "/review";
        Log.e("JSON Req Send", url);
        loadingView.setVisibility(View.VISIBLE);

        // A GET carries no body, so null is passed here.
        com.android.volley.Request<JSONObject> jsonObjReq = new MyReviewAuthRequest(this, com.android.volley.Request.Method.GET,
                url, null,
                new MyReviewResponseListener(this),
                new MyReviewErrorListener(this));

        // Adding request to request queue
        jsonObjReq.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(15000, 1, 1.0f));
        // The policy set above allows 15 seconds per attempt with one retry, and the request is
        // queued under the tag "json_obj_req".
        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }
}
