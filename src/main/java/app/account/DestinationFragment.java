/*
 * Shows destinations in a two-column grid. When the view is created it checks connectivity.
 * Offline, it shows the no-internet dialog and the no-result card. Online, it shows the loader and
 * queues a locations request whose reply and error go to DestinationsResponseListener and
 * DestinationErrorListener. Those listeners reach back into this fragment's package-private views.
 */
package app.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import app.adapter.DestinationAdapter;
import app.booking.network.NoInternetDialog;
import app.model.PriceQuote;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

public class DestinationFragment extends Fragment {

    DestinationAdapter destinationAdapter = new DestinationAdapter();
    List<PriceQuote> destinations = new ArrayList<>();
    private ArrayList<String> nameList = new ArrayList<>();
    private ArrayList<String> countryList = new ArrayList<>();
    private ArrayList<String> imageList = new ArrayList<>();
    RecyclerView destinationList;
    private NetworkHelper connectivity;
    private NoInternetDialog offlineHelper;
    LottieAnimationView loadingAnimation;
    CardView noResultCard;

    public DestinationFragment() {
        // Required empty public constructor
    }

    private void loadDestinations(String url) {
        loadingAnimation.setVisibility(View.VISIBLE);
        noResultCard.setVisibility(View.GONE);
        // Each load starts from a new, empty destinations list.
        destinations = new ArrayList<>();
        JsonObjectRequest JSON = new JsonObjectRequest(url, null,
                new DestinationsResponseListener(DestinationFragment.this), new DestinationErrorListener(DestinationFragment.this));

        // Volley delivers results later on the main thread, after onCreateView has returned, so
        // views bound after this call are already set when a listener runs.
        AppController.getInstance().addToRequestQueue(JSON, "json_ogj_req");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onCreateView, which always runs after onCreate, uses them at once.
        connectivity = new NetworkHelper(getContext());
        offlineHelper = new NoInternetDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_destination, container, false);

        loadingAnimation = view.findViewById(R.id.webView_des);
        noResultCard = view.findViewById(R.id.no_result_destination);
        // A tap on the no-result card goes to RefreshClickListener, which holds a reference to
        // this fragment.
        noResultCard.setOnClickListener(new RefreshClickListener(DestinationFragment.this));
        FloatingActionButton search = view.findViewById(R.id.fab_search_destination);
        search.setOnClickListener(new SearchClickListener(DestinationFragment.this));

        if (!connectivity.isNetworkConnected()) {
            offlineHelper.show();
            // Offline, nothing is queued and only the card is shown.
            noResultCard.setVisibility(View.VISIBLE);
        } else {
            loadDestinations("https://manage.tourbooking.example/api/v2/locations/");
        }

        destinationList = view.findViewById(R.id.destination_recycler_view);
        RecyclerView.LayoutManager layoutManager =
                new GridLayoutManager(getContext(), 2);
        destinationList.setLayoutManager(layoutManager);
        // Tells RecyclerView that item changes never alter its own size, so it can skip a full
        // relayout.
        destinationList.setHasFixedSize(true);

        return view;
    }

}// class ends here
