/*
 * Lists a tour's reviews page by page. onCreate reads the tour id from the "id" extra and builds
 * the toolbar, list and status views, then fetches the first page only if the network check
 * passes. loadReviews shows the loading animation and queues a Volley GET with offset and limit
 * query parameters. The response and error listener objects receive this activity and handle the
 * result. Further pages go through an endless scroll listener built on the list's layout manager,
 * and a tap on the no-result card goes to a network listener.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import app.adapter.ReviewAdapter;
import app.booking.network.NoInternetDialog;
import app.model.ReviewItem;
import app.model.TokenHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.EndlessRecyclerViewScrollListener;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

public class AllReviewActivity extends AppCompatActivity {

    // Layout elements
    String tourId;

    RecyclerView recyclerView;
    TextView totalReviewCount,noReviewText;
    private LinearLayout gallerySection;
    CardView noResultCard;
    RelativeLayout contentPage;
    ArrayList<TokenHolder> reviewItems;

    LottieAnimationView loadingAnimation;

    List<ReviewItem> reviews;
    NetworkHelper networkChecker;
    NoInternetDialog noInternetView;
    EndlessRecyclerViewScrollListener scrollListener;

    /**
     * Created with the activity, so the adapter already exists when onCreate attaches it to the
     * list.
     */
    ReviewAdapter adapter = new ReviewAdapter();

    /**
     * offset starts at 0 and pageSize at 20, and these are the values onCreate passes for the
     * first page.
     */
    int offset =0, pageSize = 20;


    // Load review
    final void loadReviews(int pageOffset, int pageSize){
        loadingAnimation.setVisibility(View.VISIBLE);
        // Example: tourId "7", pageOffset 20 and pageSize 20 give
        // .../tours/7/reviews?offset=20&limit=20. A null tourId is joined in as the text "null".
        String urlForTourImage = "https://manage.tourvista.example/api/v2/tours/" + tourId + "/reviews?offset=" + pageOffset + "&limit=" + pageSize;

        Log.e("JSON Req Send", urlForTourImage);
        Request<JSONObject> jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                urlForTourImage, null,
                new AllReviewResponseListener(this),
                new AllReviewErrorListener(this));

        // Each attempt times out after 15000 ms, with Volley's default retry count and backoff
        // multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Goes onto the app-wide request queue under the tag json_obj_req; the call returns at
        // once and the result arrives later in the listeners.
        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }

    // First character of the given name
    public String firstCharOf(String name) {
        // Example: "Tour" gives "T". An empty name throws StringIndexOutOfBoundsException and a
        // null name throws NullPointerException.
        return "" + name.charAt(0);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_all_review);

        // Null if the launching intent has no "id" extra, and loadReviews would then request a URL
        // containing "null".
        tourId = getIntent().getStringExtra("id");

        // Configure the toolbar
        Toolbar toolbar_all_review = findViewById(R.id.toolbar_all_review);
        toolbar_all_review.setTitle("All Reviews");
        setSupportActionBar(toolbar_all_review);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar_all_review.setNavigationOnClickListener(new AllReviewBackListener(this));

        networkChecker = new NetworkHelper(this);
        noInternetView = new NoInternetDialog(this);

        // Initialize UI components
        loadingAnimation = findViewById(R.id.webView_all_reviews);
        contentPage = findViewById(R.id.content_page);
        totalReviewCount = findViewById(R.id.total_review_count);
        noReviewText = findViewById(R.id.no_review);
        noResultCard = findViewById(R.id.no_result_all_review);

        // Initialize RecyclerView and its LayoutManager
        recyclerView = findViewById(R.id.recycler_view_review);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // A fixed size lets RecyclerView skip measuring itself again when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);

        // Given the same layout manager that was set on the list just above.
        scrollListener = new AllReviewScrollListener(this, layoutManager);


        // Initialize Gallery section and set up click listener

        gallerySection = findViewById(R.id.gallery_section);
        gallerySection.setOnClickListener(new AllReviewGalleryListener(this));


        // Set up scroll listener and assign adapter to RecyclerView
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setAdapter(adapter);
        // Check network connectivity and load reviews if connected
        if (!networkChecker.isNetworkConnected()) {
            // Show no internet dialog and review-not-available card
            noInternetView.show();
            noResultCard.setVisibility(View.VISIBLE);
        } else {
            // Load reviews and hide no review card

            loadReviews(offset, pageSize);
            noResultCard.setVisibility(View.GONE);

        }
        // Click listener for the no-result card
        noResultCard.setOnClickListener(new AllReviewNetworkListener(this));
    }
}
