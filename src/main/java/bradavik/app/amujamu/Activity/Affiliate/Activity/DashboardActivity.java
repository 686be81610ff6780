/*
 * Builds the affiliate home screen. onCreate reads the cached user JSON from the AMUJAMU
 * preferences to set the toolbar greeting and affiliateId. It wires the ads, report, transaction,
 * profile and no-result views to their click listeners. It then either shows the offline dialog
 * with the no-result card, or calls fetchDashboard. fetchDashboard shows the loading animation and
 * queues a GET for that affiliate's dashboard, handing this activity to DashboardStatsListener and
 * DashboardErrorListener so they can reach its total and conversion text views.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;
import app.booking.network.NoInternetDialog;

public class DashboardActivity extends AppCompatActivity
{
    // shared preferences
    SharedPreferences prefs;
    // networkChecker
    NetworkHelper networkChecker;
    NoInternetDialog noConnectionHandler;

    // loading animation
    LottieAnimationView loadingAnimation;

    // no result found
    CardView noResultCard;

    TextView affiliateStatusText;

    private RelativeLayout affiliateReportLayout;
    private RelativeLayout affiliateTransactionLayout;

    private Button seeProfileButton;

    private Button adsButton;

    TextView  totalClickText;
    TextView totalBookingText;
    TextView totalBookingAmountText;
    TextView totalCommissionText;
    TextView totalWithdrawalAmountText;

    TextView conversionAmountText;

    // affiliate id
    int affiliateId = 0;

    /**
     * The id goes straight into the path, so 42 gives .../affiliators/42/dashboard. It shows
     * loadingAnimation, so it must run after onCreate has looked that view up.
     */
    final void fetchDashboard(int affiliateId)
    {
        String url= "https://backend.example/api/v2/affiliators/"+affiliateId+"/dashboard";
        loadingAnimation.setVisibility(View.VISIBLE);


        Request<JSONObject> jsonObjReq = new DashboardRequest(this,
                Request.Method.GET,
                url,
                null,
                new DashboardStatsListener(this),
                new DashboardErrorListener(this));

        // manage request time out or multiple request
        int socketTimeout = 15000;  // 15 seconds
        // First attempt waits 15000 ms, one retry is allowed, and the 1.0 multiplier raises the
        // retry's timeout to 30000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq,"json_obj_req" );
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affiliate_dashboard);

        // toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_affiliate_dashboard);
        // Placeholder greeting that stays when the stored user JSON cannot be read.
        toolbar.setTitle("Welcome Affiliate");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0.0F);

        toolbar.setNavigationOnClickListener(new DashboardBackClickListener(this));

        loadingAnimation = findViewById(R.id.webView_dashboard);
        noResultCard = findViewById(R.id.no_result_dashboard);

        // networkChecker
        this.networkChecker = new NetworkHelper(this);
        this.noConnectionHandler = new NoInternetDialog(this);
        // shared preferences
        prefs = getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);

        // The default is returned when userInfo was never saved in these preferences.
        String userData = getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE).getString("userInfo", "");
        try {
            // Unparseable text or any missing key throws JSONException and skips the rest of the
            // block. The title then stays Welcome Affiliate and affiliateId stays 0, so the fetch
            // asks for affiliator 0.
            JSONObject userInfo = new JSONObject(userData);

            String customerFirstName = userInfo.getString("firstName");
            String customerLastName = userInfo.getString("lastName");

             // Read before setTitle, so a record with both names but no affiliateId still keeps
             // the placeholder title.
             affiliateId = userInfo.getInt("affiliateId");

            // Joins first and last name with single spaces after the word Welcome.
            toolbar.setTitle("Welcome "+customerFirstName+" "+customerLastName);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        affiliateReportLayout = findViewById(R.id.affiliate_report);
        affiliateTransactionLayout = findViewById(R.id.affiliate_transaction);
        seeProfileButton = findViewById(R.id.see_profile);

        // initialize views
        affiliateStatusText = findViewById(R.id.affiliate_status);
        totalClickText = findViewById(R.id.total_click);
        totalBookingText = findViewById(R.id.total_booking);
        totalBookingAmountText = findViewById(R.id.total_booking_amount);
        totalCommissionText = findViewById(R.id.total_commission);
        totalWithdrawalAmountText = findViewById(R.id.total_withdrawal_amount);

        conversionAmountText = findViewById(R.id.conversion_amount);

        adsButton = findViewById(R.id.ads);

        // Each listener receives this activity, so its handler can reach the screen's fields and
        // views.
        adsButton.setOnClickListener(new DashboardAdsClickListener(this));
        affiliateReportLayout.setOnClickListener(new DashboardCommissionReportClickListener(this));
        affiliateTransactionLayout.setOnClickListener(new DashboardTransactionClickListener(this));
        seeProfileButton.setOnClickListener(new DashboardProfileClickListener(this));
        noResultCard.setOnClickListener(new DashboardRetryClickListener(this));

        // Only the online branch fetches; offline, the card is left visible with
        // DashboardRetryClickListener attached.
        if(!networkChecker.isNetworkConnected()){
            // show no connection dialog
            this.noConnectionHandler.show();
            // set error no internet to be visible
            noResultCard.setVisibility(View.VISIBLE);
        }else{
            noResultCard.setVisibility(View.GONE);
            fetchDashboard(affiliateId);
        }

    }


}
