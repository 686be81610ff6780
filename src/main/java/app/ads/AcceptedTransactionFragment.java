/*
 * Shows the signed-in affiliate's ACCEPTED transactions in a list. onCreateView binds the views,
 * reads affiliateId from the cached userInfo JSON, and then either shows the no-internet dialog
 * with the retry card or calls loadAcceptedDetails. That method shows the loader and queues a GET
 * whose listeners fill transactions and the adapter, then toggle the list, no-data layout, retry
 * card and loader. The fields are package-private so those listener classes can write them, and
 * clicking the retry card reattaches this fragment, which reruns onCreateView.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.affiliate.adapter.TransactionAdapter;
import app.affiliate.model.AffiliationTransaction;
import app.booking.network.NoInternetDialog;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

public class AcceptedTransactionFragment extends Fragment {


    private NoInternetDialog localStorage;
    private NetworkHelper connectionDetector;
    RecyclerView recyclerView;
    /**
     * Created with the fragment instance, so the same adapter is reused when detach and reattach
     * rebind the views.
     */
    TransactionAdapter adapter = new TransactionAdapter();
    List<AffiliationTransaction> transactions = new ArrayList<>();
    private int affiliateId = 0;
    CardView noResultCard;
    RelativeLayout noDataLayout;

    LottieAnimationView  loadingAnimation;


    /**
     * onCreateView must already have bound loadingAnimation and the other views, because this
     * method and its listeners write to them.
     */
    private void loadAcceptedDetails(int affiliateId) {

        String url = "https://manage.partner-portal.example/api/v2/affiliation-transaction/details/" + affiliateId + "?status=ACCEPTED";

        loadingAnimation.setVisibility(View.VISIBLE);
        com.android.volley.Request<JSONObject> jsonObjectRequest = new AcceptedTransactionRequest(this, com.android.volley.Request.Method.GET, url, null,
                new AcceptedResponseListener(this), new AcceptedErrorListener(this));

        // Sets a 20000 ms initial timeout, at most one retry, and a backoff multiplier of 1.
        com.android.volley.DefaultRetryPolicy retryPolicy = new com.android.volley.DefaultRetryPolicy(20000, 1, 1);

        jsonObjectRequest.setRetryPolicy(retryPolicy);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "json_obj_req");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        connectionDetector = new NetworkHelper(getContext());
        localStorage = new NoInternetDialog(getContext());


        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_accepted_transaction, container, false);


        noResultCard = rootView.findViewById(R.id.no_result_accepted_transaction);
        noResultCard.setOnClickListener(new AcceptedReloadListener(this));
        loadingAnimation = rootView.findViewById(R.id.webView_accepted_transaction);


        // If the stored text does not parse or lacks an integer affiliateId, the exception is only
        // logged and affiliateId keeps its last value (0 on first load), so the URL would end in
        // /details/0?status=ACCEPTED.
        SharedPreferences cacheSharedPreferences = getContext().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);

        String userInfo = cacheSharedPreferences.getString("userInfo", "");

        try {
            JSONObject userDetails = new JSONObject(userInfo);

            affiliateId = userDetails.getInt("affiliateId");

        } catch (JSONException e) {
            e.printStackTrace();
        }


        recyclerView = rootView.findViewById(R.id.accepted_transaction);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        // The adapter is attached now so the list has one before data arrives; the response
        // listener sets it again after setData.
        recyclerView.setAdapter(adapter);

        noDataLayout = rootView.findViewById(R.id.no_data_accepted_transaction);


        // When offline no request is made, and the retry card is the only way to try again.
        if (!connectionDetector.isNetworkConnected()) {
            localStorage.show();
            noResultCard.setVisibility(View.VISIBLE);
        } else {

            noResultCard.setVisibility(View.GONE);
            loadAcceptedDetails(affiliateId);
        }


        return rootView;
    }

}
