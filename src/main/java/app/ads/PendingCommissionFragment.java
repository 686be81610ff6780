/*
 * Lists the affiliate's pending commissions and lets the user narrow them to one month.
 * onCreateView reads the affiliate id from stored user info and, if online, calls loadCommissions
 * with no month filter. It then builds a month-year picker that DatePickerClickListener opens and
 * MonthSelectedListener answers by calling loadCommissions again with year and month parameters.
 * Responses go to PendingCommissionResponseListener or PendingCommissionErrorListener, which write
 * directly to the package-visible fields here. PendingCommissionReloadListener rebuilds the whole
 * view from the retry card.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import app.affiliate.model.Commission;
import app.booking.network.NoInternetDialog;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

public class PendingCommissionFragment extends Fragment {

    RecyclerView recyclerView;
    CardView noResultCard;
    Button selectDateButton;
    RelativeLayout noDataLayout;
    /**
     * selectedYear and selectedMonth are seeded from the calendar in onCreateView and then
     * overwritten by MonthSelectedListener, which stores the month 1-based; affiliateId stays 0 if
     * user info cannot be parsed.
     */
    int selectedYear, selectedMonth, affiliateId = 0;
    /**
     * The adapter lives with the fragment instance, so it survives view rebuilds;
     * PendingCommissionResponseListener replaces commissions with a new list on every response.
     */
    CommissionAdapter adapter = new CommissionAdapter();
    List<Commission> commissions = new ArrayList<>();
    /**
     * Indexed zero-based by MonthSelectedListener when it labels the date button.
     */
    String[] months = new String[]{"January","February","March","April","May","June","July","August","September","October","November","December"};

    private NetworkHelper connectivity;
    private NoInternetDialog noInternetDialog;
    LottieAnimationView loadingView;

    public PendingCommissionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        connectivity = new NetworkHelper(getContext());
        noInternetDialog = new NoInternetDialog(getContext());
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pending_commission, container, false);

        noResultCard = view.findViewById(R.id.no_result_pending_commission);
        // The listener rebuilds this fragment's view, which repeats the connectivity check and the
        // initial load.
        noResultCard.setOnClickListener(new PendingCommissionReloadListener(PendingCommissionFragment.this));
        loadingView = view.findViewById(R.id.webView_pending_commission);

        SharedPreferences pref = getContext().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        String userInfoStr = pref.getString("userInfo", "");
        try {
            JSONObject object = new JSONObject(userInfoStr);
            affiliateId = object.getInt("affiliateId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        recyclerView = view.findViewById(R.id.pending_commission);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        noDataLayout = view.findViewById(R.id.no_data_pending_commission);

        if (!connectivity.isNetworkConnected()) {
            noInternetDialog.show();
            noResultCard.setVisibility(View.VISIBLE);
        } else {
            noResultCard.setVisibility(View.GONE);
            // Status "pending" with empty urlParams applies no month filter. Volley delivers
            // responses on the main thread, which is still busy in this method, so the response
            // cannot arrive before selectDateButton is assigned below.
            loadCommissions(affiliateId, "pending", "");
        }

        final Calendar calendar = Calendar.getInstance();
        selectedYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so this holds 0 for January; the picker is seeded with
        // that value, not with the 1-based form MonthSelectedListener stores.
        selectedMonth = calendar.get(Calendar.MONTH);

        // One picker instance is created per view build and shared by the click listener that
        // shows it and the date-set listener that receives the choice.
        final com.github.dewinjm.monthyearpicker.MonthYearPickerDialogFragment datePicker = com.github.dewinjm.monthyearpicker.MonthYearPickerDialogFragment.getInstance(selectedMonth, selectedYear);
        selectDateButton = view.findViewById(R.id.select_date);
        selectDateButton.setOnClickListener(new DatePickerClickListener(PendingCommissionFragment.this, datePicker));
        datePicker.setOnDateSetListener(new MonthSelectedListener(PendingCommissionFragment.this));
        return view;
    }

    /**
     * Package-private, so MonthSelectedListener can call it; every call queues a new request with
     * fresh listeners bound to this fragment.
     */
    final void loadCommissions(int affiliateId, String status, String urlParams) {

        // urlParams must be empty or begin with "&". With id 42 and a March filter, the query
        // becomes "?affiliateId=42&status=pending&year=…&month=3".
        String desUrl = "https://manage.travelportal.example/api/v2/affiliation-commission?affiliateId=" + affiliateId + "&status=" + status + urlParams;
        loadingView.setVisibility(View.VISIBLE);

        Request<JSONObject> jsonReq = new PendingCommissionRequest(PendingCommissionFragment.this, Request.Method.GET, desUrl, null,
                new PendingCommissionResponseListener(this), new PendingCommissionErrorListener(this));
        int socketTimeout = 15000;
        // One retry with multiplier 1.0: Volley's DefaultRetryPolicy grows the timeout by timeout
        // × multiplier per retry, so the first try allows 15000 ms and the retry up to 30000 ms.
        jsonReq.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(jsonReq, "json_obj_req");
    }
}
