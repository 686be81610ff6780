/*
 * Shows the details of one commission. onCreate reads the id, status, year and month extras from
 * the launching intent and binds the toolbar, list and text views. It then either shows the
 * offline dialog and the no-result card, or calls fetchCommissionDetails. That method shows the
 * loading animation and queues a GET request whose response and error listeners are handed this
 * activity, so they can reach its views after onCreate returns. The no-result card's click
 * listener is built with the same four values the first request used.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;
import app.affiliate.adapter.CommissionDetailsAdapter;
import app.booking.network.NoInternetDialog;
import app.affiliate.model.CommissionDetail;

public class CommissionDetailsActivity extends AppCompatActivity
{

    private Toolbar toolbar;
    // networkChecker
    private NetworkHelper networkChecker;
    /**
     * Dialog shown by onCreate when the network check fails; one instance per activity.
     */
    private NoInternetDialog noConnectionHandler;

    // loading animation
    LottieAnimationView loadingAnimation;

    // no result found
    CardView noResultCard;

    TextView statusText;

    private TextView dateText;

    RecyclerView commissionList;


    // adapter for the commission list
    CommissionDetailsAdapter adapter = new CommissionDetailsAdapter();
    /**
     * The adapter is created with the activity and bound to commissionList in onCreate, and that
     * same instance stays attached.
     */
    List<CommissionDetail> commissions = new ArrayList<CommissionDetail>();

    /**
     * Touches loadingAnimation first, so it works only after onCreate has called setContentView
     * and looked up the views; an earlier call throws NullPointerException.
     */
    final void fetchCommissionDetails(String commissionId,String status,String year, String month)
    {
        // Values are joined into the path and query as given. For example, id 7 with status earned
        // yields .../details/7?status=earned&year=...&month=..., and a missing extra is written as
        // the text null.
        String url= "https://backend.example/api/v2/affiliation-commission/details/"+commissionId+"?status="+status+"&year="+year+"&month="+month;
        loadingAnimation.setVisibility(View.VISIBLE);


        Request<JSONObject> jsonObjReq = new CommissionDetailsRequest(this,
                Request.Method.GET,
                url,
                null,
                new CommissionDetailsResponseListener(this),
                new CommissionDetailsErrorListener(this));

        // manage request time out or multiple request
        int socketTimeout = 15000;  // 15 seconds
        // Under Volley's DefaultRetryPolicy the first attempt waits 15000 ms and one retry is
        // allowed. The 1.0 multiplier adds 15000 ms to the timeout, so the retry waits 30000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq,"json_obj_req" );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_details);

        // getStringExtra returns null for any key the caller did not put.
        Intent intent = getIntent();
        String commissionId = intent.getStringExtra("id");
        String status = intent.getStringExtra("status");
        String year = intent.getStringExtra("year");
        String month = intent.getStringExtra("month");



        // networkChecker
        this.networkChecker = new NetworkHelper(this);
        this.noConnectionHandler = new NoInternetDialog(this);

        loadingAnimation = findViewById(R.id.webView_commission_details);
        noResultCard = findViewById(R.id.no_result_commission_details);

        noResultCard.setOnClickListener(new CommissionDetailsClickListener(this,commissionId,status,year,month));

        toolbar = findViewById(R.id.toolbar_commission_details);
        toolbar.setTitle("Commission Details");
        setSupportActionBar(toolbar);


        // The action bar here is the toolbar set just above; calling these before
        // setSupportActionBar could find it null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0.0F);
        toolbar.setNavigationOnClickListener(new CommissionDetailsBackClickListener(this));

        // initialize views
        statusText = findViewById(R.id.status);
        dateText = findViewById(R.id.date);
        commissionList = findViewById(R.id.commission_details);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the list's own
        // size.
        commissionList.setLayoutManager(new LinearLayoutManager(this));
        commissionList.setHasFixedSize(true);
        commissionList.setAdapter(adapter);




        // Only the online branch fetches; offline, the card stays visible with its retry listener
        // attached.
        if(!networkChecker.isNetworkConnected()){
            // show no connection dialog
            this.noConnectionHandler.show();
            // set error no internet to be visible
            noResultCard.setVisibility(View.VISIBLE);
        }else{
            noResultCard.setVisibility(View.GONE);
            fetchCommissionDetails(commissionId,status,year,month);
        }
    }
}
