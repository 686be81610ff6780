/*
 * Lists the affiliate's earned commissions, fetched with status "completed", and lets the user
 * filter them by month. onCreateView reads the affiliate id from the saved "userInfo" JSON and
 * wires up the list. If the device is online, it loads the unfiltered list. It also builds a
 * month-year picker that the select-date button opens. A picked month goes through
 * EarnedDateSetListener, which calls loadEarnedCommissions again with year and month parameters.
 * Replies reach EarnedCommissionListener or EarnedCommissionErrorListener, which update this
 * fragment's views and list directly.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.affiliate.adapter.CommissionAdapter;
import app.booking.network.NoInternetDialog;
import app.affiliate.model.Commission;
import com.github.dewinjm.monthyearpicker.MonthYearPickerDialogFragment;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

public class EarnedCommissionFragment extends Fragment {

    RecyclerView recyclerView ;
    CardView noResultCard;
    RelativeLayout noDataLayout;
    /**
     * Stays 0 if the saved user info is absent, is not JSON or lacks the key; requests still go
     * out with 0.
     */
    int affiliateId = 0;
    CommissionAdapter adapter = new CommissionAdapter();
    List<Commission> commissions = new ArrayList<>();
    LottieAnimationView loadingView;

    Button selectDateButton;
    /**
     * Set here from Calendar, whose MONTH is zero-based; EarnedDateSetListener later overwrites
     * them with the picked year and a one-based month.
     */
    int year;
    int month;

    /**
     * Indexed by the picker's zero-based month to label the button, so index 0 gives "January".
     */
    String[] monthNames = new String[] { "January", "February", "March", "April", "May",
            "June", "July", "August", "September", "October", "November", "December" };

    private NetworkHelper networkChecker;
    private NoInternetDialog connectionAlert;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        networkChecker = new NetworkHelper(getContext());
        connectionAlert = new NoInternetDialog(getContext());

        View view = inflater.inflate(R.layout.fragment_earned_commission, container, false);

        noResultCard = view.findViewById(R.id.no_result_earned_commission);
        // Tapping the card rebuilds this fragment's view, which repeats the network check and the
        // load.
        noResultCard.setOnClickListener(new EarnedCommissionBackListener(this));
        loadingView = view.findViewById(R.id.webView_earned_commission);

        SharedPreferences prefs = getContext().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);

        String userInfo = prefs.getString("userInfo", "");

        try {

            JSONObject reader = new JSONObject(userInfo);

            affiliateId = reader.getInt("affiliateId");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        recyclerView = view.findViewById(R.id.earned_commission);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        noDataLayout = view.findViewById(R.id.no_data_earned_commission);

        // When offline, no request is sent, but the picker below is still set up so the button
        // works.
        if (!networkChecker.isNetworkConnected()) {

            connectionAlert.show();
            noResultCard.setVisibility(View.VISIBLE);
        }
        else {

            noResultCard.setVisibility(View.GONE);
            loadEarnedCommissions(affiliateId, "completed", "");
        }

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        // The picker opens at the current month and year; one instance is made per view and reused
        // on every button click.
        MonthYearPickerDialogFragment dialog = MonthYearPickerDialogFragment.getInstance(month, year);

        // Get the selectDate button by it's id
        selectDateButton = view.findViewById(R.id.select_date);
        selectDateButton.setOnClickListener(new EarnedDatePickerListener(this, dialog));
        dialog.setOnDateSetListener(new EarnedDateSetListener(this));

        return view;
    }

    /**
     * params is appended to the query as it stands, so it must start with "&". Passing "" asks for
     * all completed commissions, while "&year=<year>&month=3" narrows the list to one month. The
     * loading animation shown here is hidden by whichever listener gets the outcome.
     */
    final void loadEarnedCommissions(int affiliateId, String status, String params){

        String endpoint = "https://portal.example/api/v2/affiliation-commission?affiliateId=" + affiliateId + "&status=" + status + params;
        // Logs the full request address, affiliate id included, at error level under the
        // "Affiliation_Commission" tag.
        Log.e("Affiliation_Commission", endpoint);
        loadingView.setVisibility(View.VISIBLE);

        Request<JSONObject> jsonObjectRequest = new EarnedCommissionRequest(this, Request.Method.GET, endpoint, null, new EarnedCommissionListener(this), new EarnedCommissionErrorListener(this));

        // First attempt times out after 15 s, with one retry; with multiplier 1, Volley doubles
        // the retry's timeout to 30 s.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "json_obj_req");
    }
}
