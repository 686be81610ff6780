/*
 * Shows the affiliate's image ads in a RecyclerView. onCreateView builds the views and reads the
 * affiliate id from stored user info. When the network is up, it calls loadImageAds, which queues
 * a GET on the app-wide Volley queue with AdsResponseListener and AdsErrorListener as callbacks.
 * Those listeners reach into this fragment's package-visible fields, such as loadingView, so the
 * fields must be assigned before the request is queued. Offline, a dialog and the no-result card
 * appear instead, and tapping the card rebuilds the view.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.affiliate.adapter.AffiliateAdsAdapter;
import app.affiliate.model.Ad;
import app.booking.network.NoInternetDialog;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

public class ImageLinksFragment extends Fragment
{
    private NetworkHelper connectivity;
    private NoInternetDialog noInternetDialog;
    RecyclerView recyclerView;
    LottieAnimationView loadingView;
    CardView noResultCard;
    TextView noLinkText;
    /**
     * Stays 0 when the stored user info cannot be parsed or has no affiliateId, and that 0 is
     * still placed in the request URL.
     */
    private int affiliateId = 0;

    ArrayList<Ad> ads = new ArrayList<>();
    /**
     * Created once per fragment instance, so it outlives the view rebuilds triggered by the retry
     * card and is set on each new RecyclerView.
     */
    AffiliateAdsAdapter adapter = new AffiliateAdsAdapter();

    public ImageLinksFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        connectivity = new NetworkHelper(getContext());
        noInternetDialog = new NoInternetDialog(getContext());
        View view = inflater.inflate(R.layout.fragment_image_links, container, false);
        noLinkText = view.findViewById(R.id.no_link_image);

        noResultCard = view.findViewById(R.id.no_result_image_links);
        // Detaching and attaching in one transaction destroys and recreates this fragment's view,
        // so onCreateView runs again: connectivity is checked afresh and, if online, the ads are
        // requested again.
        noResultCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.detach(ImageLinksFragment.this);
                fragmentTransaction.attach(ImageLinksFragment.this);
                fragmentTransaction.commit();
            }
        });
        loadingView = view.findViewById(R.id.webView_image_links);
        // The "userInfo" entry holds a JSON object as a string; an absent entry yields "", which
        // JSONObject rejects with a JSONException, as does an object without an integer
        // affiliateId.
        SharedPreferences pref = getContext().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        String userInfoStr = pref.getString("userInfo", "");
        try {
            JSONObject object = new JSONObject(userInfoStr);
            affiliateId = object.getInt("affiliateId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        recyclerView = view.findViewById(R.id.recycler_view_image_links);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tells RecyclerView that changes in adapter content never resize the RecyclerView itself,
        // so it can skip a full relayout on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Connectivity is checked before any request is built, so offline no request is queued and
        // the loader stays hidden.
        if (!connectivity.isNetworkConnected()) {
            noInternetDialog.show();
            noResultCard.setVisibility(View.VISIBLE);
        } else {
            noResultCard.setVisibility(View.GONE);
            loadImageAds(affiliateId);
        }
        return view;
    }

    private void loadImageAds(int affiliateId) {
        // The affiliate id is a path segment, so id 42 produces a path ending in
        // "/affiliators/42/image-ads".
        String desUrl = "https://manage.travelportal.example/api/v2/affiliators/" + affiliateId + "/image-ads";
        // The loader is shown before the request is queued; AdsErrorListener hides it again on
        // failure.
        loadingView.setVisibility(View.VISIBLE);

        Request<JSONObject> jsonReq = new ImageAdsRequest(ImageLinksFragment.this, Request.Method.GET, desUrl, null,
                new AdsResponseListener(this), new AdsErrorListener(this));
        int socketTimeout = 20000;
        // One retry with multiplier 1.0: Volley's DefaultRetryPolicy grows the timeout by timeout
        // × multiplier per retry, so the first try waits up to 20000 ms and the retry up to 40000
        // ms.
        jsonReq.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, 1, 1.0f));
        // PendingCommissionFragment.loadCommissions queues its requests under the same tag string.
        AppController.getInstance().addToRequestQueue(jsonReq, "json_obj_req");
    }
}
