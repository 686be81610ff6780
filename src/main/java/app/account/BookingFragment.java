/*
 * Shows the signed-in user's bookings in a list. onCreateView binds the views and reads stored
 * preferences to decide whether a user is signed in. It then shows a sign-in prompt, shows a
 * first-launch info panel, or starts a Volley GET for paid bookings. loadBookings queues an
 * AuthorizedJsonRequest whose results go to BookingsResponseListener or BookingsErrorListener, and
 * those listeners write straight into this fragment's package-visible fields: the adapter, the
 * lists, the loading animation and the result card. The listeners touch views bound in
 * onCreateView, so that method must have run first. A reload detaches and reattaches the fragment,
 * which rebuilds the view and repeats the whole flow.
 */
package app.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BookingAdapter;
import app.booking.network.NoInternetDialog;
import app.model.Booking;
import app.model.Category;
import app.model.Section;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.Support.prefs.BookingLaunchPrefs;
import bradavik.app.amujamu.VolleySupport.AppController;

public class BookingFragment extends Fragment {

    /**
     * The only URL passed to loadBookings in this file, used for the first load after sign-in.
     */
    private static final String BOOKING_PAID = "https://manage.tourco.example/api/v2/user/mybookings/paid";


    /**
     * Starts empty and is attached in onCreateView; BookingsResponseListener replaces it with a
     * new adapter on every response and attaches that one instead.
     */
    BookingAdapter bookingAdapter = new BookingAdapter();
    RecyclerView bookingList;
    private RadioButton paidRadio;
    RadioGroup bookingRadioGroup;
    RelativeLayout noBookingLayout;
    TextView noBookingText;
    /**
     * bookings, tours and packages are rebuilt by BookingsResponseListener. tours and packages are
     * reassigned for each booking and each tour, so after a load they hold only the last group
     * parsed.
     */
    List<Booking> bookings = new ArrayList<>();
    ArrayList<Section> tours = new ArrayList<>();
    String baseCurrency;
    ArrayList<Category> packages = new ArrayList<>();
    LottieAnimationView loadingAnimation;

    NetworkHelper networkHelper;
    NoInternetDialog noInternetDialog;
    CardView noResultCard;


    private Button loginButton;
    private RelativeLayout noLoginLayout, mainBookingLayout;
    String tokenType, accessToken;
    boolean loggedIn = false;

    RelativeLayout infoLayout, paidInfoLayout, initiateInfoLayout, pendingInfo, canceledInfo, canceledInfoLayout, pendingInfoLayout;
    RelativeLayout paidInfo, initiateInfo;
    private Button paidTagButton, initiateTagButton, pendingTagButton, canceledTagButton;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 triggers a reload. Detaching and attaching in one transaction destroys
        // and recreates the view, so onCreateView runs again: it rereads the sign-in state and
        // fetches the bookings again.
        if (requestCode==100){
            // reload this fragment
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.detach(this);
            ft.attach(this);
            ft.commit();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Built here, before onCreateView, because onCreateView uses both of them at its start.
        networkHelper = new NetworkHelper(getContext());
        noInternetDialog = new NoInternetDialog(getContext());
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booking, container, false);

        // The dialog only prompts the user; the view still inflates and setup continues while
        // offline.
        if (!networkHelper.isNetworkConnected())
            noInternetDialog.show();
        SharedPreferences appPrefs = getContext().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        baseCurrency = appPrefs.getString("baseCurrency", "");
        loadingAnimation = view.findViewById(R.id.webView_book_fragment);
        paidRadio = view.findViewById(R.id.paid_book_radio);
        infoLayout = view.findViewById(R.id.info_layout);
        paidInfoLayout = view.findViewById(R.id.paid_info_layout);
        paidInfo = view.findViewById(R.id.paid_info);
        paidTagButton = view.findViewById(R.id.paid_tag_btn);
        initiateInfo = view.findViewById(R.id.initiate_info);
        initiateInfoLayout = view.findViewById(R.id.initiate_info_layout);
        initiateTagButton = view.findViewById(R.id.initiate_tag_btn);
        pendingInfo = view.findViewById(R.id.pending_info);
        pendingInfoLayout = view.findViewById(R.id.pending_info_layout);
        pendingTagButton = view.findViewById(R.id.pending_tag_btn);
        canceledInfo = view.findViewById(R.id.canceled_info);
        canceledInfoLayout = view.findViewById(R.id.canceled_info_layout);
        canceledTagButton = view.findViewById(R.id.canceled_tag_btn);
        paidTagButton.setOnClickListener(new ShowSupportPanelListener(this));
        initiateTagButton.setOnClickListener(new ShowLoginPanelListener(this));
        pendingTagButton.setOnClickListener(new ShowCurrencyPanelListener(this));
        noLoginLayout = view.findViewById(R.id.no_login_layout_booking);
        mainBookingLayout = view.findViewById(R.id.main_booking_layout);
        noBookingText = view.findViewById(R.id.no_booking_data);
        noBookingLayout = view.findViewById(R.id.no_booking_layout);
        noResultCard = view.findViewById(R.id.no_result_booking_fragment);
        // Stays hidden until a load fails or no network is found; taps on it go to
        // ReloadFragmentListener.
        noResultCard.setVisibility(View.GONE);
        noResultCard.setOnClickListener(new ReloadFragmentListener(this));

        SharedPreferences sharedPreferences = getContext().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        String user = sharedPreferences.getString("userInfo", "");
        tokenType = sharedPreferences.getString("token_type", "");
        accessToken = sharedPreferences.getString("access_token", "");
        // Sign-in is judged only by whether a userInfo string is stored. The token fields are read
        // either way and are not checked here.
        if (user.isEmpty()) {
            loggedIn = false;
            noLoginLayout.setVisibility(View.VISIBLE);
            mainBookingLayout.setVisibility(View.GONE);
        } else {
            loggedIn = true;
            noLoginLayout.setVisibility(View.GONE);
            mainBookingLayout.setVisibility(View.VISIBLE);
        }

        loginButton = view.findViewById(R.id.log_in_booking);
        loginButton.setOnClickListener(new LoginResultClickListener(this));

        bookingList = view.findViewById(R.id.recycler_view_user_book);
        // A fixed size lets RecyclerView skip measuring itself again when the adapter's contents
        // change.
        bookingList.setLayoutManager(new LinearLayoutManager(getContext()));
        bookingList.setHasFixedSize(true);
        bookingList.setAdapter(bookingAdapter);
        bookingAdapter.notifyDataSetChanged();

        bookingRadioGroup = view.findViewById(R.id.user_booking_radioGroup);
        bookingRadioGroup.setOnCheckedChangeListener(new BookingFilterListener(this));
        canceledTagButton.setOnClickListener(new BookingResetClickListener(this));

        // Must exist before the check below, where the first-launch flag decides whether to show
        // the info panel instead of loading.
        connectivity = new BookingLaunchPrefs(getContext());

        // Nothing is fetched when the user is signed out or on first launch; in the first-launch
        // case showInfoLayouts also disables the radio buttons.
        if (loggedIn) {
            if (connectivity.isFirstTimeLaunch()) {
                showInfoLayouts();

            } else {
                if (!networkHelper.isNetworkConnected()) {
                    noInternetDialog.show();
                    // Shows noResultCard so the user has something to tap; no request is queued in
                    // this branch.
                    noResultCard.setVisibility(View.VISIBLE);
                } else
                    loadBookings(BOOKING_PAID);
            }


        }

        return view;
    }

    /**
     * Reveals the info overlay with its paid-bookings panel and disables every child of
     * bookingRadioGroup, so the filter can't be changed. Every child must be a RadioButton, or the
     * cast throws ClassCastException.
     */
    private void showInfoLayouts() {
        infoLayout.setVisibility(View.VISIBLE);
        paidInfo.setVisibility(View.VISIBLE);
        paidInfoLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < bookingRadioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) bookingRadioGroup.getChildAt(i);
            radioButton.setEnabled(false);
        }
    }

    BookingLaunchPrefs connectivity;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows the loading animation and hides noResultCard, then queues an authorized GET. Only the
     * success or error listener hides the animation again, so one of them has to run for every
     * outcome.
     */
    final void loadBookings(String url) {
        loadingAnimation.setVisibility(View.VISIBLE);
        noResultCard.setVisibility(View.GONE);
        com.android.volley.Request<JSONObject> jsonRequest = new AuthorizedJsonRequest(this, com.android.volley.Request.Method.GET, url, null, new BookingsResponseListener(this), new BookingsErrorListener(this));
        // 15 s first timeout, one retry, backoff multiplier 1.0. Volley adds timeout × multiplier
        // to the timeout on a retry, so the retry waits 30 s.
        jsonRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(15000, 1, 1.0F));
        AppController.getInstance().addToRequestQueue(jsonRequest, "json_arr_req");
    }


}
