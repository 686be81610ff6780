/*
 * Lists the search-box ads of the signed-in affiliate. onCreateView binds the views, reads
 * affiliateId from the cached userInfo JSON, and then either shows the no-internet dialog with the
 * retry card or calls loadSearchBoxes. That method shows the loader and queues a GET.
 * SearchBoxResponseListener fills searchBoxes and the adapter or shows noLinkText,
 * SearchBoxErrorListener hides the loader, and SearchBoxReloadListener rebuilds the view when the
 * retry card is clicked. All of these reach the package-private fields directly.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.affiliate.adapter.AffiliateAdsAdapter;
import app.affiliate.model.Ad;
import app.booking.network.NoInternetDialog;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

public class SearchBoxFragment extends Fragment {
    private NoInternetDialog localStorage;
    private NetworkHelper connectionDetector;
    /**
     * Replaced with a new list by SearchBoxResponseListener on each reply.
     */
    ArrayList<Ad> searchBoxes = new ArrayList<>();
    LottieAnimationView  loadingAnimation;
    CardView noResultCard;
    private int affiliateId = 0;

    RecyclerView recyclerView;
    /**
     * Created with the fragment instance and reused when a retry click rebuilds the view.
     */
    AffiliateAdsAdapter searchBoxAdapter = new AffiliateAdsAdapter();

    /**
     * Shown instead of the list when the reply contains no ads.
     */
    TextView noLinkText;


    /**
     * Requires the views from onCreateView, because the loader is shown here and the listeners
     * write to the list, noLinkText and the retry card.
     */
    private void loadSearchBoxes(int affiliateId) {

        // Unlike the transaction screens, the id is a path segment here and there is no status
        // query.
        String url = "https://manage.partner-portal.example/api/v2/affiliators/" + affiliateId + "/search-boxes";


        loadingAnimation.setVisibility(View.VISIBLE);
        com.android.volley.Request<JSONObject> jsonObjectRequest = new SearchBoxRequest(this, com.android.volley.Request.Method.GET, url, null,
                new SearchBoxResponseListener(this), new SearchBoxErrorListener(this));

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
        View rootView = inflater.inflate(R.layout.fragment_search_box, container, false);


        noLinkText = rootView.findViewById(R.id.no_link_search);

        noResultCard = rootView.findViewById(R.id.no_result_search_box);
        // A click reruns onCreateView, which repeats the network check and the request.
        noResultCard.setOnClickListener(new SearchBoxReloadListener(this));

        loadingAnimation = rootView.findViewById(R.id.webView_search_box);



        // If the stored text does not parse or lacks an integer affiliateId, the exception is only
        // logged and the previous id, 0 on first load, is used in the URL.
        SharedPreferences cacheSharedPreferences = getContext().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);

        String userInfo = cacheSharedPreferences.getString("userInfo", "");

        try {
            JSONObject userDetails = new JSONObject(userInfo);

            affiliateId = userDetails.getInt("affiliateId");

        } catch (JSONException e) {
            e.printStackTrace();
        }



        recyclerView = rootView.findViewById(R.id.recycler_view_search_box);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);


        // An adapter is attached before data arrives; the response listener attaches it again
        // after setData.
        recyclerView.setAdapter(searchBoxAdapter);


        // Offline: the retry card is the only way to reload. Online: the card is hidden first, and
        // a parse failure in the response listener makes it visible again.
        if (!connectionDetector.isNetworkConnected()) {
            localStorage.show();
            noResultCard.setVisibility(View.VISIBLE);
        } else {

            noResultCard.setVisibility(View.GONE);
            loadSearchBoxes(affiliateId);
        }



        return rootView;
    }

}
