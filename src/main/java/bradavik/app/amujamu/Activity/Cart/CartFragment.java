/*
 * Turns the cart JSON cached in shared preferences into per-package list items, lets the user
 * remove cart entries through confirmation dialogs, and builds and posts a booking from the
 * packages not left out. onCreateView checks login and network state and starts fetchCart, whose
 * listener classes receive this fragment. setAllItemsChecked, checkout, saveTourObjects and
 * reloadExcludedIds each reparse the same "cart" string rather than sharing a parsed copy.
 * excludedPackageIds ties the package toggles to checkout: excludePackage and includePackage edit
 * it and switch the checkout button, while checkout and saveTourObjects filter on it. Removals and
 * the booking go through the app's shared Volley queue, each with a 15 second timeout and one
 * retry.
 */
package bradavik.app.amujamu.Activity.Cart;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.booking.network.NoInternetDialog;
import app.model.QuantityItem;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

/**
 * Shows the cart cached in the "AMUJAMU" preferences under "cart" as active and expired lists, and
 * handles removing items and posting a booking. Packages can be left out of checkout through
 * excludedPackageIds.
 */
public class CartFragment extends Fragment {


    RecyclerView activeRecycler, expiredRecycler;
    LottieAnimationView loadingAnimation;
    CardView errorLayout;
    RelativeLayout noTourLayout;
    RelativeLayout activeTourLayout, expiredTourLayout;
    Button checkoutButton;
    private Button deleteAllButton, deleteExpiredButton;
    CheckBox selectAllCheckBox;
    /**
     * The ids of packages left out of checkout. Both checkout and
     * saveTourObjects skip every package whose id is listed here. An id can appear more than once,
     * because excludePackage adds it without checking.
     */
    ArrayList<Integer> excludedPackageIds = new ArrayList<>();
    /**
     * Base currency read from "baseCurrency" in onCreateView; it is given to each active
     * CartTourItem and sent as the booking currency, so an empty stored value goes out as an empty
     * string.
     */
    String currency;
    String accessToken;
    String tokenType;
    String firstName;
    String lastName;
    String email;
    String contactNumber;
    String countryCode;
    /**
     * Rebuilt on every checkout call just before it is posted, and still holds the last payload
     * afterwards.
     */
    JSONObject bookingPayload;
    String statusMessage = "";
    Boolean isFirstLoad = true;
    /**
     * Compared with the size of excludedPackageIds to decide whether the checkout button is
     * hidden; it starts at 0.
     */
    int packageCount = 0;
    List<Object> listItems = new ArrayList<>();
    List<CartTourItem> activeTours = new ArrayList<>();
    List<CartTourItem> expiredTours = new ArrayList<>();
    /**
     * Reassigned to a fresh list for each package in setAllItemsChecked, so every CartTourItem
     * holds its own quantities rather than one list shared by all items.
     */
    ArrayList<QuantityItem> quantityItems = new ArrayList<>();
    CartTourAdapter activeAdapter = new CartTourAdapter();
    CancelledTourAdapter expiredAdapter = new CancelledTourAdapter();
    SharedPreferences prefs;
    RelativeLayout fullContent;
    private TextView noTourText;
    private RelativeLayout noLoginLayout;
    /**
     * Set in onCreateView from whether "userInfo" is stored. setAllItemsChecked does not read this
     * field, because its own parameter of the same name hides it.
     */
    private boolean loggedIn = false;
    private Button loginButton;
    private NoInternetDialog noInternetView;
    private NetworkHelper networkChecker;

    /**
     * Rebuilds the active list from the cached cart, one CartTourItem per package rather than per
     * tour, and shows it through a brand-new CartTourAdapter. The loggedIn parameter is copied
     * into every item. A tour holding packages 11 and 12 yields two items that share the tour id,
     * name, date and thumbnail but carry their own package name, schedule and total.
     */
    void setAllItemsChecked(boolean loggedIn) {

        SharedPreferences prefs = getContext().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        String jsonCart = prefs.getString("cart", "");
        activeAdapter = new CartTourAdapter();

        // If the constructor or the "data" or "activeTours" lookup throws, activeTours is not
        // replaced and keeps the previous call's items. A bad entry further in ends all the loops
        // at once: items built before it stay in the list and are still shown below.
        try {
            JSONObject jsonObject = new JSONObject(jsonCart);
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray activeToursArray = data.getJSONArray("activeTours");
            activeTours = new ArrayList<>();
            for (int i = 0; i < activeToursArray.length(); i++) {
                JSONObject singleObject = activeToursArray.getJSONObject(i);
                int id = singleObject.getInt("id");
                String name = singleObject.getString("name");
                String date = singleObject.getString("date");
                String thumbnail = singleObject.getString("thumbnail");
                JSONArray packagesArray = singleObject.getJSONArray("packages");
                for (int k = 0; k < packagesArray.length(); k++) {
                    JSONObject packages = packagesArray.getJSONObject(k);
                    int pid = packages.getInt("id");
                    String packName = packages.getString("name");
                    JSONObject schedule = packages.getJSONObject("schedule");
                    int scheduleId = schedule.getInt("id");
                    String pickUpTime = schedule.getString("duration");
                    double totalPack = 0;
                    quantityItems = new ArrayList<>();
                    JSONArray quantityArray = packages.getJSONArray("quantities");
                    for (int j = 0; j < quantityArray.length(); j++) {

                        JSONObject quantityBody = quantityArray.getJSONObject(j);
                        int qid = quantityBody.getInt("id");
                        String qname = quantityBody.getString("name");
                        int qcount = quantityBody.getInt("quantity");
                        // The "point" value is read and discarded, but getDouble still throws if
                        // the key is missing or not numeric, which ends the parse like any other
                        // bad field.
                        quantityBody.getDouble("point");
                        double qprice = quantityBody.getDouble("price");
                        // The package total is the sum of count times unit price over its
                        // quantities. For example, 2 at 40.0 plus 1 at 25.0 gives 105.0.
                        totalPack += (qcount * qprice);
                        quantityItems.add(new QuantityItem(qid, qname, qcount));
                    }
                    activeTours.add(new CartTourItem(id, name, thumbnail, pid, packName, scheduleId, pickUpTime, date, quantityItems, totalPack, loggedIn, currency, ""));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The new adapter has to be set on the recycler because it replaces the one attached in
        // onCreateView.
        activeAdapter.setData(activeTours, getContext(), this);
        activeRecycler.setAdapter(activeAdapter);
        activeAdapter.notifyDataSetChanged();

    }

    /**
     * Shows the loading animation and hides the error card, then queues a GET for the user's cart.
     * CartLoadListener handles the reply and CartPresenterErrorListener handles any failure. Both
     * listeners and the CartHeaderRequest itself are built from this fragment.
     */
    final void fetchCart() {
        loadingAnimation.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        final String url = "https://manage.tours.example/api/v2/user/mycart/";
        Request<JSONObject> jsonObjReq = new CartHeaderRequest(CartFragment.this, Request.Method.GET,
                url, null, new CartLoadListener(this), new CartPresenterErrorListener(this));
        // Timeout of 15000 ms, one retry and the default backoff multiplier, so the initial
        // attempt can be followed by one more.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued on the app-wide request queue under the tag "json_obj_req", which the removal and
        // booking requests also use.
        AppController.getInstance().addToRequestQueue(jsonObjReq,
                "json_obj_req");
    }

    /**
     * Detaching and reattaching this fragment in one transaction destroys and recreates its view,
     * so onCreateView runs again and redoes the preference reads, the login check and the cart
     * fetch. The fragment must be attached to a manager when this runs.
     */
    private void refreshFragment() {
        FragmentTransaction fragTransaction = getFragmentManager().beginTransaction();
        fragTransaction.detach(this);
        fragTransaction.attach(this);
        fragTransaction.commit();
    }

    /**
     * Asks for confirmation before a bulk removal. deleteName is shown in the message and also
     * handed to ConfirmRemoveClickListener, which acts on Delete. NO goes to CancelClickListener,
     * and tapping outside dismisses the dialog because it is cancelable.
     */
    void filterData(String deleteName) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogStyle);
        builder.setTitle("Caution");
        builder.setMessage("Are you sure you want to remove all " + deleteName + " items from cart?");
        builder.setPositiveButton("Delete", (new ConfirmRemoveClickListener(this, deleteName)));
        builder.setNegativeButton("NO", (new CancelClickListener(this)));
        builder.setCancelable(true);
        builder.create();
        builder.show();
    }

    /**
     * Removes every item of one list from the server cart: "ACTIVE" walks activeTours, "EXPIRED"
     * walks expiredTours, and any other value does nothing. Each item sends its own request, so a
     * list of five items queues five independent POSTs. Each of them separately reaches
     * DeleteItemSuccessListener or ErrorToastListener.
     */
    void deleteItem(String status) {

        if (status.equals("ACTIVE")) {
            for (int i = 0; i < activeTours.size(); i++) {
                CartTourItem tour = activeTours.get(i);
                // The body has the shape
                // {"tours":[{"id":tourId,"date":date,"packages":[packageId]}]}, with one tour and
                // one package per request, matching how the list items are built per package.
                JSONObject jsonObject = new JSONObject();
                JSONArray toursArray = new JSONArray();
                JSONObject toursBody = new JSONObject();
                JSONArray packageArray = new JSONArray();
                packageArray.put(tour.getPackageId());
                try {
                    toursBody.put("id", tour.getTourId());
                    toursBody.put("date", tour.getDate());
                    toursBody.put("packages", packageArray);
                    toursArray.put(toursBody);
                    jsonObject.put("tours", toursArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                removeFromCart(jsonObject);

            }
        } else if (status.equals("EXPIRED")) {
            for (int i = 0; i < expiredTours.size(); i++) {
                CartTourItem tour = expiredTours.get(i);

                JSONObject jsonObject = new JSONObject();
                JSONArray toursArray = new JSONArray();
                JSONObject toursBody = new JSONObject();
                JSONArray packageArray = new JSONArray();
                packageArray.put(tour.getPackageId());
                try {
                    toursBody.put("id", tour.getTourId());
                    toursBody.put("date", tour.getDate());
                    toursBody.put("packages", packageArray);
                    toursArray.put(toursBody);
                    jsonObject.put("tours", toursArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                removeFromCart(jsonObject);
            }
        }


    }

    /**
     * Builds the booking from the cached cart and posts it. saveTourObjects runs first, so the
     * "JSONTourObject" preference holds the same selection before the request is queued. Customer
     * details come from the stored "userInfo". Each package not in excludedPackageIds is sent with
     * its schedule, messages and quantities, and a tour whose packages are all excluded is
     * dropped.
     */
    final void checkout() {


        saveTourObjects();

        SharedPreferences prefs = getContext().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        String userInfo = prefs.getString("userInfo", "");
        String jsonCart = prefs.getString("cart", "");
        String packIds = prefs.getString("packIDIntArray", "");
        try {
            // If "userInfo" fails to parse or lacks a key, the customer fields not yet reached
            // keep whatever they held from an earlier call, and the booking is still built and
            // posted.
            JSONObject userObject = new JSONObject(userInfo);
            firstName = userObject.getString("firstName");
            lastName = userObject.getString("lastName");
            email = userObject.getString("email");
            contactNumber = userObject.getString("contactNumber");
            countryCode = userObject.getString("countryCode");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {

            // Created before anything here can throw. If the cart JSON cannot be parsed, the
            // request still goes out carrying this empty object.
            bookingPayload = new JSONObject();
            JSONObject customerObject = new JSONObject();
            // Concatenating with "" sends each value as a string, so a field that is still null
            // becomes the text "null".
            customerObject.put("firstName", "" + firstName);
            customerObject.put("lastName", "" + lastName);
            customerObject.put("email", "" + email);
            customerObject.put("contactNumber", "" + contactNumber);
            customerObject.put("nationality", "" + countryCode);
            customerObject.put("contactMethod", "Line");

            JSONObject jsonObject = new JSONObject(jsonCart);
            JSONObject data = jsonObject.getJSONObject("data");

            JSONArray activeToursArray = data.getJSONArray("activeTours");
            JSONArray toursArray = new JSONArray();


            for (int i = 0; i < activeToursArray.length(); i++) {
                JSONObject singleObject = activeToursArray.getJSONObject(i);
                int tourId = singleObject.getInt("id");
                String tourDate = singleObject.getString("date");
                String tourCartType = singleObject.getString("activityType");
                JSONArray packagesArray2 = singleObject.getJSONArray("packages");
                JSONArray packagesArray = new JSONArray();

                for (int k = 0; k < packagesArray2.length(); k++) {

                    JSONObject packages = packagesArray2.getJSONObject(k);
                    int pid = packages.getInt("id");
                    String opMessage = "operatorMessage";
                    String pickupMessage = packages.getString("pickupMessage");
                    JSONObject schedule = packages.getJSONObject("schedule");
                    int scheduleId = schedule.getInt("id");
                    JSONArray quantityArray = packages.getJSONArray("quantities");
                    JSONArray quantityFinalArray = new JSONArray();
                    for (int j = 0; j < quantityArray.length(); j++) {

                        JSONObject quantityBody = quantityArray.getJSONObject(j);
                        int qid = quantityBody.getInt("id");
                        int qcount = quantityBody.getInt("quantity");

                        JSONObject quantityBodyFinal = new JSONObject();
                        quantityBodyFinal.put("id", qid);
                        quantityBodyFinal.put("quantity", qcount);
                        quantityFinalArray.put(quantityBodyFinal);
                    }
                    JSONObject packageFinalBody = new JSONObject();
                    packageFinalBody.put("id", pid);
                    packageFinalBody.put("scheduleId", scheduleId);
                    packageFinalBody.put("operatorMessage", opMessage);
                    packageFinalBody.put("pickupMessage", pickupMessage);
                    // Only "transfer" tours copy the package's "transfer" object unchanged. For
                    // those tours, a package without that object throws and ends the build, and
                    // the posted object then carries none of the top-level keys set below.
                    if (tourCartType.equals("transfer")) {
                        JSONObject transferBody = packages.getJSONObject("transfer");
                        packageFinalBody.put("transfer", transferBody);
                    }
                    packageFinalBody.put("quantities", quantityFinalArray);
                    // packages whose id is in excludedPackageIds are left out
                    boolean isSelectedPackage = true;
                    // Each package is checked with a linear scan of the exclusion list. For
                    // example, with excluded ids [5] and a tour holding packages 5 and 6, only
                    // package 6 goes into packagesArray.
                    if (excludedPackageIds.size() != 0) {
                        for (int l = 0; l < excludedPackageIds.size(); l++) {
                            if (pid == excludedPackageIds.get(l)) {
                                isSelectedPackage = false;
                                break;
                            }
                        }
                    }
                    if (isSelectedPackage){
                        packagesArray.put(packageFinalBody);
                    } else {
                        continue;
                    }
                }
                JSONObject tourFinalBody = new JSONObject();
                // Continuing that example, a tour holding only package 5 ends up with no packages
                // and is left out of "tours" entirely. Excluding every package therefore posts a
                // booking with an empty tours array.
                if (packagesArray.length() != 0) {
                    tourFinalBody.put("id", tourId);
                    tourFinalBody.put("date", tourDate);
                    tourFinalBody.put("packages", packagesArray);
                    toursArray.put(tourFinalBody);
                }
            }
            // The booking type "app", the points flag and the app-based flag are constants. The
            // currency is the base currency read in onCreateView.
            bookingPayload.put("bookingType", "app");
            bookingPayload.put("currency", currency);
            bookingPayload.put("isUsingPoints", false);
            bookingPayload.put("is_app_based", true);
            bookingPayload.put("customer", customerObject);
            bookingPayload.put("tours", toursArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posted whatever happened above, including after a parse failure; postBooking shows the
        // loading animation itself.
        postBooking(bookingPayload);
    }

    /**
     * Uses the same timeout and retry as fetchCart. The booking result goes to
     * BookingResponseListener and any failure goes to CartBookingErrorListener.
     */
    private void postBooking(JSONObject body) {
        loadingAnimation.setVisibility(View.VISIBLE);
        String url = "https://manage.tours.example/api/v2/user/bookings/";
        Request<JSONObject> jsonObjReq = new CartAuthRequest(CartFragment.this, Request.Method.POST,
                url, body, new BookingResponseListener(this), new CartBookingErrorListener(this));
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsonObjReq,
                "json_obj_req");

    }

    /**
     * Writes the active cart to the "JSONTourObject" preference as one entry per package, not per
     * tour. A tour with two packages gives two entries that share tour_id and tour_name. Packages
     * in excludedPackageIds are skipped. The write goes through the prefs field set in
     * onCreateView, so that method must have run first.
     */
    private void saveTourObjects() {
        SharedPreferences prefs = getContext().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        String jsonCart = prefs.getString("cart", "");

        try {
            // If the cart cannot be parsed or any required key is missing, nothing is written and
            // the previous "JSONTourObject" value stays.
            JSONObject jsonObject = new JSONObject(jsonCart);
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray toursFinalArray = new JSONArray();
            JSONArray activeToursArray = data.getJSONArray("activeTours");
            for (int i = 0; i < activeToursArray.length(); i++) {
                JSONObject singleObject = activeToursArray.getJSONObject(i);
                int id = singleObject.getInt("id");
                String name = singleObject.getString("name");
                String date = singleObject.getString("date");
                JSONArray packagesArray = singleObject.getJSONArray("packages");
                for (int k = 0; k < packagesArray.length(); k++) {
                    JSONObject packages = packagesArray.getJSONObject(k);
                    JSONObject finalBody = new JSONObject();
                    JSONArray packageFinalArray = new JSONArray();

                    int pid = packages.getInt("id");
                    String packName = packages.getString("name");
                    // isCashPaymentAllowed, excludedCountries and each quantity's currency are
                    // required here even though checkout does not read them. A package missing any
                    // of them aborts the whole save.
                    boolean isCashPayment = packages.getBoolean("isCashPaymentAllowed");
                    JSONArray eCountriesArray = packages.getJSONArray("excludedCountries");
                    JSONObject schedule = packages.getJSONObject("schedule");
                    int scheduleId = schedule.getInt("id");

                    JSONArray quantityFinalArray = new JSONArray();
                    JSONObject quantityBody = new JSONObject();
                    double totalPack = 0;
                    JSONArray quantityArray = packages.getJSONArray("quantities");
                    for (int j = 0; j < quantityArray.length(); j++) {

                        quantityBody = quantityArray.getJSONObject(j);
                        int qid = quantityBody.getInt("id");
                        String qname = quantityBody.getString("name");
                        int qcount = quantityBody.getInt("quantity");
                        double qprice = quantityBody.getDouble("price");
                        // This local currency hides the field and comes from each quantity, so an
                        // entry can carry a different currency from the booking's base currency.
                        String currency = quantityBody.getString("currency");

                        // Same sum as in setAllItemsChecked; for example, 3 at 20.0 gives 60.0.
                        // That value becomes both this package's sub_total and the entry's
                        // total_amount.
                        totalPack += (qcount * qprice);

                        JSONObject quantityBodyFinal = new JSONObject();

                        quantityBodyFinal.put("q_id", qid);
                        quantityBodyFinal.put("q_name", qname);
                        quantityBodyFinal.put("q_count", qcount);
                        quantityBodyFinal.put("q_price", qprice);
                        quantityBodyFinal.put("currency", currency);
                        // Written as constants: discount_id 0 here, and below schedule 0,
                        // minimumSeatBooking 0, location_id 0 and an empty location_name.
                        quantityBodyFinal.put("discount_id", 0);
                        quantityFinalArray.put(quantityBodyFinal);

                    }
                    double packageTotalPriceCounter = 0 + totalPack;

                    JSONObject packBody = new JSONObject();
                    packBody.put("pId", pid);
                    packBody.put("packName", packName);
                    packBody.put("date", date);
                    packBody.put("schedule", 0);
                    packBody.put("scheduleTimeID", scheduleId);
                    packBody.put("minimumSeatBooking", 0);
                    packBody.put("isCashPayment", isCashPayment);
                    // excludedCountries is stored as the array's JSON text, a string, not as a
                    // nested array.
                    packBody.put("excludedCountries", eCountriesArray.toString());
                    packBody.put("sub_total", totalPack);
                    packBody.put("quantity", quantityFinalArray);
                    // packages whose id is in excludedPackageIds are left out
                    boolean isSelectedPackage = true;
                    if (excludedPackageIds.size() != 0) {
                        for (int l = 0; l < excludedPackageIds.size(); l++) {
                            if (pid == excludedPackageIds.get(l)) {
                                isSelectedPackage = false;
                                break;
                            }
                        }
                    }
                    // An excluded package jumps to the next package before its entry is made, so
                    // it never appears in the saved array.
                    if (isSelectedPackage){
                        packageFinalArray.put(packBody);
                    } else {
                        continue;
                    }
                    if (packageFinalArray.length() != 0) {
                        finalBody.put("tour_id", id);
                        finalBody.put("tour_name", name);
                        finalBody.put("location_id", 0);
                        finalBody.put("location_name", "");
                        finalBody.put("total_amount", packageTotalPriceCounter);
                        finalBody.put("package", packageFinalArray);
                        toursFinalArray.put(finalBody);
                    }else{
                        continue;
                    }

                }
            }
            // apply writes to disk in the background, but the in-memory preferences are updated at
            // once, so later reads of "JSONTourObject" see the new value.
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putString("JSONTourObject", toursFinalArray.toString());
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the exclusion list with every active package id in the cached cart. After this call
     * every package is left out of checkout until includePackage removes its id. If the cart JSON
     * cannot be parsed, the list is empty, or filled only up to the entry that failed.
     */
    final void reloadExcludedIds() {
        // Clearing first stops repeated calls from stacking duplicate ids.
        excludedPackageIds.clear();
        SharedPreferences prefs = getContext().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        String jsonCart = prefs.getString("cart", "");
        try {
            JSONObject jsonObject = new JSONObject(jsonCart);
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray activeToursArray = data.getJSONArray("activeTours");
            for (int j = 0; j < activeToursArray.length(); j++) {
                JSONArray packagesArray = activeToursArray.getJSONObject(j).getJSONArray("packages");
                for (int i = 0; i < packagesArray.length(); i++) {
                    JSONObject selected = packagesArray.getJSONObject(i);
                    int pid = selected.getInt("id");
                    excludedPackageIds.add(pid);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views and reads the stored login data, currency and tokens. It then shows the
     * login prompt or, when online, starts the cart fetch before the recyclers and click listeners
     * are attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_cart, container, false);
        networkChecker = new NetworkHelper(getContext());
        noInternetView = new NoInternetDialog(getContext());
        prefs = getContext().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);

        loadingAnimation = rootView.findViewById(R.id.webView_cart);
        errorLayout = rootView.findViewById(R.id.error_layout_cart);
        noLoginLayout = rootView.findViewById(R.id.no_login_layout_cart);
        noTourLayout = rootView.findViewById(R.id.no_tour_layout_cart);


        activeRecycler = rootView.findViewById(R.id.recycler_view_cart);
        expiredRecycler = rootView.findViewById(R.id.recycler_view_cart2);
        noTourText = rootView.findViewById(R.id.no_tour_text);
        loginButton = rootView.findViewById(R.id.log_in_cart_frag);
        fullContent = rootView.findViewById(R.id.full_content);
        activeTourLayout = rootView.findViewById(R.id.active_tour);
        expiredTourLayout = rootView.findViewById(R.id.inactive_tour);
        checkoutButton = rootView.findViewById(R.id.check_out_from_cart);
        deleteAllButton = rootView.findViewById(R.id.cart_item_delete_all);
        deleteExpiredButton = rootView.findViewById(R.id.cart_item_delete_all2);
        selectAllCheckBox = rootView.findViewById(R.id.cart_item_select_all);

        noTourText.setText(Html.fromHtml("You didn't add any tour in your <b>Cart</b> yet"));

        SharedPreferences prefs = getContext().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        String userInfo = prefs.getString("userInfo", "");
        // Missing keys are read as empty strings, and an empty base currency, token type or access
        // token is kept as it is.
        currency = prefs.getString("baseCurrency", "");
        tokenType = prefs.getString("token_type", "");
        accessToken = prefs.getString("access_token", "");

        // Login state depends only on whether "userInfo" is stored. The cart is fetched only when
        // the user is logged in and a network connection is reported. Without a connection the
        // error card is shown, and tapping it goes to CartReloadClickListener.
        if (userInfo.isEmpty()) {
            loggedIn = false;
            noLoginLayout.setVisibility(View.VISIBLE);

        } else {
            loggedIn = true;
            noLoginLayout.setVisibility(View.GONE);
            if (!networkChecker.isNetworkConnected()) {
                noInternetView.show();
                errorLayout.setVisibility(View.VISIBLE);
            } else {
                fetchCart();
                errorLayout.setVisibility(View.GONE);
            }
        }
        // The adapters attached here may still be empty. setAllItemsChecked later replaces the active
        // adapter with a new one.
        activeRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        activeRecycler.setHasFixedSize(true);
        activeRecycler.setAdapter(activeAdapter);

        expiredRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        expiredRecycler.setHasFixedSize(true);
        expiredRecycler.setAdapter(expiredAdapter);

        // Every listener gets this fragment and calls back into it. They are attached after
        // fetchCart is queued, which works because Volley delivers replies on the main thread,
        // after this method has returned.
        loginButton.setOnClickListener(new LoginClickListener(this));
        errorLayout.setOnClickListener(new CartReloadClickListener(this));

        checkoutButton.setOnClickListener(new CartCheckoutClickListener(this));
        selectAllCheckBox.setOnCheckedChangeListener(new SelectAllCheckedListener(this));
        deleteAllButton.setOnClickListener(new ActiveFilterClickListener(this));
        deleteExpiredButton.setOnClickListener(new ExpiredFilterClickListener(this));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Request code 100 rebuilds the view through refreshFragment. The result code and data are not
     * checked, so any result for that code, including a cancel, reloads the cart.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            refreshFragment();
        }

    }

    /**
     * Adds the id without checking for it, then hides the checkout button once the list size
     * equals packageCount. For example, with packageCount 3 the third exclusion hides it, and
     * duplicates count toward that size.
     */
    public void excludePackage(int packId) {
        excludedPackageIds.add(packId);
        if (excludedPackageIds.size() == packageCount) {
            checkoutButton.setVisibility(View.GONE);
        } else {
            checkoutButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes only the first matching id, so an id excluded twice stays excluded after one call.
     * If the id is absent, nothing is removed but the button state is still recomputed.
     */
    public void includePackage(int packId) {
        for (int i = 0; i < excludedPackageIds.size(); i++) {
            // The Integer from the list is unboxed here, so ids compare by number.
            if (packId == excludedPackageIds.get(i)) {
                // remove with an int index removes by position, not by value, and the break stops
                // the loop before the shifted indices matter.
                excludedPackageIds.remove(i);
                break;
            }
        }
        if (excludedPackageIds.size() == packageCount) {
            checkoutButton.setVisibility(View.GONE);
        } else {
            checkoutButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts one removal body, such as those built by deleteItem. Success goes to
     * DeleteItemSuccessListener and failure to ErrorToastListener.
     */
    public void removeFromCart(JSONObject deleteBody) {
        loadingAnimation.setVisibility(View.VISIBLE);
        final String url = "https://manage.tours.example/api/v2/user/mycart/remove";
        Request<JSONObject> jsonObjReq = new CartSafeJsonRequest(CartFragment.this, Request.Method.POST,
                url, deleteBody, new DeleteItemSuccessListener(this), new ErrorToastListener(this));
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsonObjReq,
                "json_obj_req");

    }

    /**
     * Confirms a single removal. The body is handed unchanged to ConfirmDeleteClickListener, which
     * acts on Delete, and Cancel goes to DismissClickListener.
     */
    public void showRemoveDialog(JSONObject deleteBody) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogStyle);
        builder.setTitle("Caution");
        builder.setMessage("Are you sure you want to remove this item from cart?");
        builder.setPositiveButton("Delete", (new ConfirmDeleteClickListener(this, deleteBody)));
        builder.setNegativeButton("Cancel", (new DismissClickListener(this)));
        builder.setCancelable(true);
        builder.create();
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
