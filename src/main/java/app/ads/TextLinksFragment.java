/*
 * Shows the signed-in affiliate's text ads in a vertical list. onCreateView inflates the layout,
 * reads the affiliate id from the JSON saved under "userInfo" in the "AMUJAMU" preferences, and
 * attaches the adapter. It then either shows the offline dialog and the no-result card, or starts
 * loadTextAds. The GET reply is handled by TextAdsResponseListener and TextAdsErrorListener, which
 * write straight into this fragment's package-private fields. Those fields must therefore be set
 * in onCreateView before loadTextAds queues the request.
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
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.affiliate.adapter.AffiliateAdsAdapter;
import app.booking.network.NoInternetDialog;
import app.affiliate.model.Ad;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

public class TextLinksFragment extends Fragment {

    RecyclerView recyclerView ;
    CardView noResultCard;
    /**
     * Stays 0 when the saved user info is missing, is not JSON or has no "affiliateId"; the
     * request is then still sent with 0 in its path.
     */
    private int affiliateId = 0;
    TextView noLinkText;
    /**
     * The response listener replaces this with a fresh list on each reply, and passes it to the
     * adapter only when the reply holds at least one ad.
     */
    ArrayList<Ad> textAds = new ArrayList<>();
    AffiliateAdsAdapter adapter = new AffiliateAdsAdapter();
    LottieAnimationView loadingView;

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

        View view = inflater.inflate(R.layout.fragment_text_links, container, false);

        noLinkText = view.findViewById(R.id.no_link_text);
        noResultCard = view.findViewById(R.id.no_result_text_links);
        noResultCard.setOnClickListener(new TextLinksReloadListener(this));

        loadingView = view.findViewById(R.id.webView_text_links);

        SharedPreferences prefs = getContext().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);

        String userInfo = prefs.getString("userInfo", "");

        try {

            // With nothing saved, the default "" is not valid JSON, so this throws and the catch
            // below leaves affiliateId at 0.
            JSONObject reader = new JSONObject(userInfo);

            affiliateId = reader.getInt("affiliateId");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        recyclerView = view.findViewById(R.id.recycler_view_text_links);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // When offline, no request is made; the dialog and the no-result card are shown instead of
        // the list.
        if (!networkChecker.isNetworkConnected()) {

            connectionAlert.show();
            noResultCard.setVisibility(View.VISIBLE);
        }
        else {

            noResultCard.setVisibility(View.GONE);
            loadTextAds(affiliateId);
        }

        return view;
    }

    private void loadTextAds(int affiliateId) {

        String endpoint = "https://portal.example/api/v2/affiliators/" + affiliateId + "/text-ads";
        // Shown before queuing; TextAdsResponseListener or TextAdsErrorListener hides it once the
        // request finishes.
        loadingView.setVisibility(View.VISIBLE);

        Request<JSONObject> jsObjRequest = new TextAdsJsonRequest(this, Request.Method.GET, endpoint, null, new TextAdsResponseListener(this), new TextAdsErrorListener(this));

        // First attempt times out after 20 s, with one retry; a backoff multiplier of 1 makes
        // Volley grow the retry's timeout by 100%, to 40 s.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1f));
        AppController.getInstance().addToRequestQueue(jsObjRequest, "json_obj_req");
    }
}
