/*
 * Runs a tour booking screen: it fetches an availability calendar, lets the user pick a date, a
 * package, a schedule and quantities, and turns those choices into a booking or cart request sent
 * with Volley. onCreate binds views and reads intent extras, then loads the calendar when a
 * network is available. The date picker callback fetches packages, package selection fetches
 * schedules and quantities, and each call to addQuantityItem flows through buildCart,
 * groupBookings and updateTotals. updateTotals stores the assembled tour JSON in the shared
 * preferences file that submitBookingRequest and submitCartRequest later read back, so totals must
 * exist before either submission runs. buildTransferJson validates the transfer forms and sets the
 * transferValid flag that both submit methods test.
 */
package bradavik.app.amujamu.Activity.Book;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.BookingPackAdapter;
import app.adapter.BookingQuantityAdapter;
import app.booking.network.NoInternetDialog;
import app.model.FilterOptions;
import app.model.RegionInfo;
import app.model.response.BookingRequest;
import app.model.response.CartItem;
import app.model.response.ItemWrapper;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

/**
 * Booking flow hub for package customization, quantity selection, transfer details, and cart/booking submission.
 */
public class BookingActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Raw quantity rows in the order addQuantityItem received them. Rows are never pruned here;
     * the list is only replaced with a new empty one when the date or package changes, so several
     * rows can share a schedule time and buildCart decides which one counts.
     */
    ArrayList<CartItem> cartItems = new ArrayList<>();
    /**
     * Scratch list for buildCart. groupBookings removes every element from it, so it is empty
     * again at the start of each buildCart call.
     */
    private ArrayList<CartItem> groupedCart = new ArrayList<>();
    private boolean transportAllowed;
    String baseCurrency;
    /**
     * selectedDate holds the picker's unpadded year-month-day text, while isoDate holds the
     * zero-padded yyyy-MM-dd form used in the packages URL and in the tour date of the booking
     * payload.
     */
    String selectedDate = "";
    String isoDate = "";
    /**
     * loggedIn is true exactly when the stored userInfo string is non-empty; it is computed in
     * initData and again in onActivityResult.
     */
    boolean loggedIn, isSeasonal;
    String tourId;
    String tourName;
    String tourLocation;
    String activityType;
    String tokenType;
    String accessToken;
    String firstName;
    String lastName;
    String email;
    String contactNumber;
    String countryCode;

    /**
     * prefs and appPrefs are both opened in initData on the same named preferences file. Values
     * that updateTotals writes through appPrefs are therefore read back through prefs in the
     * submit methods.
     */
    SharedPreferences prefs;
    SharedPreferences appPrefs;

    private Toolbar toolbar;
    LottieAnimationView loader;
    CardView errorLayout;
    TextView dateText, dateChangeText;
    RelativeLayout calendarLayout;
    RecyclerView packageRecycler;
    RelativeLayout packageContentLayout;
    RelativeLayout packageDetailsLayout;
    RelativeLayout transferTypeLayoutPc;
    RelativeLayout transferTypeLayoutAt;
    RelativeLayout transferTypeLayoutCt;
    Button bookNowButton1;
    Button bookNowButton2;
    Button editPackButton;
    Button addToCartButton1;
    Button addToCartButton2;
    LinearLayout buttonGroup;
    TextView packageNameText;
    AutoCompleteTextView scheduleSelector;
    TextInputLayout pickUpLayout;
    TextInputLayout pickUpLocationLayout;
    TextInputLayout pickUpLocationLayoutCt;
    TextInputLayout contactLayout;
    TextInputLayout contactLayoutAt;
    TextInputLayout contactLayoutCt;
    TextInputLayout pickUpTimeLayout;
    TextInputLayout pickUpTimeLayoutAt;
    TextInputLayout pickUpTimeLayoutCt;
    TextInputLayout dropOffLayoutCt;
    TextInputLayout itineraryLayout;
    TextInputLayout specialRequestLayout;
    TextInputLayout specialRequestLayoutAt;
    TextInputLayout specialRequestLayoutCt;
    TextInputLayout scheduleLayout;
    TextInputLayout flightNumberLayoutAt;
    TextInputEditText pickUpLocationField;
    TextInputEditText pickUpLocationPcField;
    TextInputEditText pickUpLocationPcCt;
    TextInputEditText contactDetailsField;
    TextInputEditText contactDetailsAt;
    TextInputEditText contactDetailsCt;
    TextInputEditText flightNumberAt;
    TextInputEditText pickUpTimeField;
    TextInputEditText pickUpTimeAt;
    TextInputEditText pickUpTimeCt;
    TextInputEditText specialRequestCt;
    TextInputEditText dropOffLocationCt;
    TextInputEditText itineraryField;
    TextInputEditText specialRequestField;
    TextInputEditText specialRequestAt;
    private NoInternetDialog networkHelper;

    BookingPackAdapter packageAdapter;
    BookingQuantityAdapter quantityAdapter;
    CardView buttonLayout;
    LinearLayout instantBookingRow, cancellationHrRow, printedVoucherRow, hotelPickUpRow;
    WebView packDesWebView;
    Button viewDetailsButton, cancelDetailsButton;
    TextView totalText, noPackageText;
    CardView packageDescriptionSheet;
    RecyclerView quantityRecycler;
    private NetworkHelper sessionHelper;
    ArrayList<FilterOptions> packages;
    ArrayAdapter scheduleAdapter;
    ArrayList<String> scheduleNames;
    /**
     * scheduleLabels and scheduleIds are parallel lists: getSelectedSchedule turns the label at
     * index i into the id at the same index, so both must be filled in the same order.
     */
    ArrayList<String> scheduleLabels;
    ArrayList<Integer> scheduleIds;
    ArrayList<Integer> scheduleTimeIds;
    ArrayList<RegionInfo> schedules;
    DatePickerDialog datePickerDialog = null;
    FirebaseAnalytics analytics;

    Boolean isInstantBooking = false;
    Boolean isPickUpRequired = false;
    Boolean bookMode = false;
    Boolean cartMode = false;
    /**
     * Written only by buildTransferJson. The submit methods read it to decide whether a non-tour
     * request may be sent.
     */
    Boolean transferValid = false;
    /**
     * Set by the submit methods when a package's minimumSeatBooking is greater than the summed
     * quantity counts. When true, the request is not sent and a warning toast is shown instead.
     */
    Boolean seatsShort = false;

    String packageType = "";
    /**
     * Starts as the intent extra and is replaced by the selected package's note in
     * onPackageSelected. The value "tour" means no transfer block is sent; "private_car",
     * "airport_transfer" and "city_transfer" each pick a transfer form.
     */
    String transferType = "";
    /**
     * Taken from the selected package and used only in the warning text. The seat check itself
     * uses the minimumSeatBooking value stored in the tour JSON.
     */
    int minSeats = 0;
    String selectedSchedule = "";
    String packageNotes = "";

    String pickupDetails;
    String flightNumber;
    String pickupTime;
    String pickupLocation;
    String dropOffLocation;
    String itinerary;
    String specialRequest;

    /**
     * Rebuilt on every submitBookingRequest call before it is handed to submitBooking.
     */
    JSONObject bookingPayload;

    /**
     * Calendar.getInstance uses the default time zone and locale, so the returned day matches how
     * showDatePicker parsed the string.
     */
    private Calendar toCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /**
     * Loads quantity/pricing choices for a package.
     */
    private void loadQuantities(final int packageId, final String packageName, String url) {
        loader.setVisibility(View.VISIBLE);
        // Queued from onPackageSelected right after loadSchedules. Both requests go to the same
        // queue, and nothing here orders their responses.
        Request<JSONObject> jsonObjReq = new PackagesRequest(this,
                Request.Method.GET, url, null,
                new QuantitiesResponseListener(this, packageId, packageName),
                new QuantitiesErrorListener(this));
        // Allows a 15 second first timeout and one retry. With the default backoff multiplier of
        // 1, Volley gives the retry 30 seconds. Every request in this class uses the same policy.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }

    /**
     * Loads available schedule time slots for the selected package.
     */
    private void loadSchedules(String urlJsonObj) {
        loader.setVisibility(View.VISIBLE);
        // The URL is built in onPackageSelected from the selected package's id. The response is
        // handled by SchedulesResponseListener.
        Request<JSONObject> jsonObjReq = new PackagesRequest(this,
                Request.Method.GET, urlJsonObj, null,
                new SchedulesResponseListener(this),
                new SchedulesErrorListener(this));

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }

    /**
     * Opens the date picker with the given available dates.
     */
    void showDatePicker(ArrayList<String> availableDates) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                BookingActivity.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        // The picker opens on today's date and setMinDate blocks earlier days. setSelectableDays
        // below then narrows the choice to the dates the server supplied.
        dpd.setMinDate(now);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = null;
        List<Calendar> calendars = new ArrayList<>();
        calendars.clear();
        for (int i = 0; i < availableDates.size(); i++) {
            try {
                // Each entry must be yyyy-MM-dd and is parsed in the default locale. An entry that
                // fails to parse leaves date as it was before this entry, and that value is what
                // gets added to the list.
                date = format.parse(availableDates.get(i));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            calendars.add(toCalendar(date));
        }
        // setSelectableDays takes a Calendar array, so the list is copied into one of exactly its
        // size.
        Calendar[] availableDays = calendars.toArray(new Calendar[calendars.size()]);
        dpd.setSelectableDays(availableDays);
        dpd.setScrollOrientation(DatePickerDialog.ScrollOrientation.HORIZONTAL);
        dpd.show(getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Submits cart item to backend.
     */
    private void submitCart(JSONObject item) {
        loader.setVisibility(View.VISIBLE);
        // Sends the payload built by submitCartRequest as a PATCH to the user's cart endpoint.
        Request<JSONObject> jsonObjReq = new CreateBookingRequest(this,
                Request.Method.PATCH, "https://manage.booking.example/api/v2/user/mycart/", item,
                new AddToCartResponseListener(this),
                new AddToCartErrorListener(this));

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }

    /**
     * Fetches the package list for the selected date.
     */
    void loadPackagesForDate(String urlJsonObj) {
        // Hides the package list, the content layout and the error card before the request is
        // sent, so views left from a previous date are not shown while the new list loads.
        loader.setVisibility(View.VISIBLE);
        packageRecycler.setVisibility(View.GONE);
        packageContentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        Request<JSONObject> jsonObjReq = new PackagesRequest(this,
                Request.Method.GET, urlJsonObj, null,
                new PackagesResponseListener(this),
                new PackagesErrorListener(this));
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }

    /**
     * Merges cart rows into package wrappers, then computes totals for booking/cart actions.
     */
    private void groupBookings(ArrayList<CartItem> items) {
        // Splits the rows into one group per package id, then hands the groups to updateTotals.
        // For example, rows A(package 1), B(package 2) and C(package 1) become the groups [C, A]
        // and [B].
        ArrayList<ItemWrapper> wrapper = new ArrayList<>();

        // Each pass takes the last remaining row as the seed of a new group. The seed is copied
        // with the four-argument CartItem constructor, so the copy carries getMinSeat but not
        // getMinimumSeatBooking.
        while (items.size() > 0) {
            ArrayList<CartItem> cartLeaf = new ArrayList<>();

            cartLeaf.add(new CartItem(items.get(items.size() - 1).getRequests(),
                    items.get(items.size() - 1).getPackageId(),
                    items.get(items.size() - 1).getScheduleTimeId(),
                    items.get(items.size() - 1).getMinSeat()));

            // The seed is removed before the scan, so it cannot be matched against itself.
            items.remove(items.get(items.size() - 1));
            int excessInt = cartLeaf.get(cartLeaf.size() - 1).getPackageId();

            // Scanning from the end means a removal at k leaves every index below k unchanged, so
            // no row is skipped.
            for (int k = items.size() - 1; k >= 0; k-- ) {
                if (excessInt == items.get(k).getPackageId()) {
                        cartLeaf.add(new CartItem(items.get(k).getRequests(),
                                items.get(k).getPackageId(),
                                items.get(k).getScheduleTimeId(),
                                items.get(k).getMinSeat()));
                        items.remove(items.get(k));
                }
            }
            wrapper.add(new ItemWrapper(cartLeaf));
        }

        // The loop empties items. Because buildCart passes groupedCart, that field is left empty
        // after each call.
        updateTotals(wrapper);
    }

    /**
     * Posts booking payload to backend.
     */
    private void submitBooking(JSONObject item) {
        loader.setVisibility(View.VISIBLE);
        Request<JSONObject> jsonObjReq = new CreateBookingRequest(this,
                Request.Method.POST, "https://manage.booking.example/api/v2/user/bookings/", item,
                new CreateBookingResponseListener(this),
                new CreateBookingErrorListener(this));

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }

    /**
     * Builds transfer request section based on selected transfer type and available details.
     */
    private JSONObject buildTransferJson(String type) {
        // Reads the form that matches type and stores the text in the shared fields. It returns a
        // JSON object with seven fixed keys, and keys the form has no field for are sent as empty
        // strings.
        JSONObject tf = new JSONObject();

        if (type.equals("private_car")) {
            pickupDetails = contactDetailsField.getText().toString();
            pickupTime = pickUpTimeField.getText().toString();
            pickupLocation = pickUpLocationPcField.getText().toString();
            // Itinerary and special request are read but never checked, so they may be empty.
            itinerary = itineraryField.getText().toString();
            specialRequest = specialRequestField.getText().toString();
            // Fields are checked in a fixed order: contact, then pick-up location, then pick-up
            // time. Only the first empty field gets an error and the others have theirs cleared.
            // The method then returns an empty JSONObject with transferValid false.
            if (TextUtils.isEmpty(pickupDetails)) {
                transferValid = false;
                contactLayout.setErrorEnabled(true);
                pickUpTimeLayout.setErrorEnabled(false);
                pickUpLocationLayout.setErrorEnabled(false);
                contactLayout.setError(getString(R.string.error_field_message));
                return tf;
            } else if (TextUtils.isEmpty(pickupLocation)) {
                transferValid = false;
                pickUpLocationLayout.setErrorEnabled(true);
                pickUpTimeLayout.setErrorEnabled(false);
                contactLayout.setErrorEnabled(false);
                pickUpLocationLayout.setError(getString(R.string.error_field_message));
                return tf;
            } else if (TextUtils.isEmpty(pickupTime)) {
                transferValid = false;
                pickUpTimeLayout.setErrorEnabled(true);
                pickUpLocationLayout.setErrorEnabled(false);
                contactLayout.setErrorEnabled(false);
                pickUpTimeLayout.setError(getString(R.string.error_field_message));
                return tf;
            } else {
                try {
                    tf.put("details", pickupDetails);
                    tf.put("flightNumber", "");
                    tf.put("pickupLocation", pickupLocation);
                    tf.put("pickupTime", pickupTime);
                    tf.put("dropoffLocation", "");
                    tf.put("itinerary", itinerary);
                    tf.put("specialRequest", specialRequest);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                transferValid = true;
                pickUpTimeLayout.setErrorEnabled(false);
                pickUpLocationLayout.setErrorEnabled(false);
                contactLayout.setErrorEnabled(false);
            }
        } else if (type.equals("airport_transfer")) {
            // The airport form has no location fields. It checks contact, then flight number, then
            // pick-up time, in that order.
            pickupDetails = contactDetailsAt.getText().toString();
            flightNumber = flightNumberAt.getText().toString();
            pickupTime = pickUpTimeAt.getText().toString();
            specialRequest = specialRequestAt.getText().toString();

            if (TextUtils.isEmpty(pickupDetails)) {
                transferValid = false;
                contactLayoutAt.setErrorEnabled(true);
                contactLayoutAt.setError(getString(R.string.error_field_message));
                flightNumberLayoutAt.setErrorEnabled(false);
                pickUpTimeLayoutAt.setErrorEnabled(false);

                return tf;
            } else if (TextUtils.isEmpty(flightNumber)) {
                transferValid = false;
                flightNumberLayoutAt.setErrorEnabled(true);
                flightNumberLayoutAt.setError(getString(R.string.error_field_message));
                contactLayoutAt.setErrorEnabled(false);
                pickUpTimeLayoutAt.setErrorEnabled(false);

                return tf;
            } else if (TextUtils.isEmpty(pickupTime)) {
                transferValid = false;
                pickUpTimeLayoutAt.setErrorEnabled(true);
                pickUpTimeLayoutAt.setError(getString(R.string.error_field_message));
                contactLayoutAt.setErrorEnabled(false);
                flightNumberLayoutAt.setErrorEnabled(false);

                return tf;
            } else {
                try {
                    tf.put("details", pickupDetails);
                    tf.put("flightNumber", flightNumber);
                    tf.put("pickupLocation", "");
                    tf.put("pickupTime", pickupTime);
                    tf.put("dropoffLocation", "");
                    tf.put("itinerary", "");
                    tf.put("specialRequest", specialRequest);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                transferValid = true;
                pickUpTimeLayoutAt.setErrorEnabled(false);
                contactLayoutAt.setErrorEnabled(false);
                flightNumberLayoutAt.setErrorEnabled(false);
            }
        } else if (type.equals("city_transfer")) {
            // The city form is the only one that requires a drop-off location. It checks contact,
            // pick-up location, pick-up time and drop-off in that order.
            pickupDetails = contactDetailsCt.getText().toString();
            pickupLocation = pickUpLocationPcCt.getText().toString();
            pickupTime = pickUpTimeCt.getText().toString();
            dropOffLocation = dropOffLocationCt.getText().toString();
            specialRequest = specialRequestCt.getText().toString();
            if (TextUtils.isEmpty(pickupDetails)) {
                transferValid = false;
                contactLayoutCt.setErrorEnabled(true);
                contactLayoutCt.setError(getString(R.string.error_field_message));
                pickUpLocationLayoutCt.setErrorEnabled(false);
                pickUpTimeLayoutCt.setErrorEnabled(false);
                dropOffLayoutCt.setErrorEnabled(false);
                return tf;
            } else if (TextUtils.isEmpty(pickupLocation)) {
                transferValid = false;
                pickUpLocationLayoutCt.setErrorEnabled(true);
                pickUpLocationLayoutCt.setError(getString(R.string.error_field_message));
                contactLayoutCt.setErrorEnabled(false);
                pickUpTimeLayoutCt.setErrorEnabled(false);
                dropOffLayoutCt.setErrorEnabled(false);

                return tf;
            } else if (TextUtils.isEmpty(pickupTime)) {
                transferValid = false;
                pickUpTimeLayoutCt.setErrorEnabled(true);
                pickUpTimeLayoutCt.setError(getString(R.string.error_field_message));
                contactLayoutCt.setErrorEnabled(false);
                pickUpLocationLayoutCt.setErrorEnabled(false);
                dropOffLayoutCt.setErrorEnabled(false);
                return tf;
            } else if (TextUtils.isEmpty(dropOffLocation)) {
                transferValid = false;
                dropOffLayoutCt.setErrorEnabled(true);
                dropOffLayoutCt.setError(getString(R.string.error_field_message));
                contactLayoutCt.setErrorEnabled(false);
                pickUpLocationLayoutCt.setErrorEnabled(false);
                pickUpTimeLayoutCt.setErrorEnabled(false);
                return tf;
            } else {
                try {
                    tf.put("details", pickupDetails);
                    tf.put("flightNumber", "");
                    tf.put("pickupLocation", pickupLocation);
                    tf.put("pickupTime", pickupTime);
                    tf.put("dropoffLocation", dropOffLocation);
                    tf.put("itinerary", "");
                    tf.put("specialRequest", specialRequest);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                transferValid = true;
                contactLayoutCt.setErrorEnabled(false);
                pickUpLocationLayoutCt.setErrorEnabled(false);
                pickUpTimeLayoutCt.setErrorEnabled(false);
                dropOffLayoutCt.setErrorEnabled(false);
            }
        }
        // A type matching none of the three branches returns an empty object and leaves
        // transferValid at whatever value it had before.
        return tf;
    }

    /**
     * Consolidates cart rows by schedule time and passes them on for grouping.
     */
    private void buildCart(ArrayList<CartItem> cartItems) {
        // The newest row is copied in first. Its schedule time is therefore already taken when the
        // loop below reaches it, so it is the row kept for that schedule time.
        groupedCart.add(new CartItem(cartItems.get(cartItems.size()-1).getRequests(),cartItems.get(cartItems.size()-1).getPackageId(),
                cartItems.get(cartItems.size()-1).getScheduleTimeId(),
                cartItems.get(cartItems.size()-1).getMinimumSeatBooking(),
                cartItems.get(cartItems.size()-1).getMinSeat()));

        // found is true when no kept row shares this row's schedule time. Walking from newest to
        // oldest keeps only the most recent row per schedule time. Example: rows for schedule
        // times 5, 7, 5 (newest last) keep the newest 5 and the 7. If that newest 5 reports a
        // minimum seat booking of 0, the removal below drops it and only 7 is grouped.
        for (int i = cartItems.size()-1; i >= 0; --i) {
            ArrayList<BookingRequest> request = cartItems.get(i).getRequests();
            int scheduleTimeId = cartItems.get(i).getScheduleTimeId();
            int packageId = cartItems.get(i).getPackageId();
            int seats = cartItems.get(i).getMinimumSeatBooking();
            boolean found = true;
            for (int j = 0; j < groupedCart.size(); j++) {
                int excessInt = groupedCart.get(j).getScheduleTimeId();
                if (scheduleTimeId == excessInt) {
                    found = false;
                    break;
                }
            }

            if(found)
                groupedCart.add(new CartItem(request,packageId,scheduleTimeId,seats,0));
        }

        // Rows whose getMinimumSeatBooking is 0 are removed by index from the end, so removals do
        // not shift the indices still to be visited.
        for (int i = groupedCart.size() - 1; i >= 0; i--) {
            if (groupedCart.get(i).getMinimumSeatBooking() == 0) {
                groupedCart.remove(i);
            }
        }

        groupBookings(groupedCart);
    }

    void showToast(String msg) {
        // Uses the application context, so the toast does not hold a reference to this screen.
        Toast myToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        myToast.setGravity(Gravity.CENTER, 0, 0);
        myToast.show();
    }

    /**
     * Calculates subtotal/total values and persists request payloads for later actions.
     */
    private void updateTotals(ArrayList<ItemWrapper> wrapper) {
        // Builds one tour JSON object with a package entry per group and a quantity entry per row,
        // and sums the prices. It then shows the total, toggles the action buttons, and saves the
        // JSON and the package id lists in preferences.
        JSONArray arr = new JSONArray();
        JSONObject tour = new JSONObject();
        JSONArray packageArray = new JSONArray();
        ArrayList<Integer> packNationIntArray = new ArrayList<>();

        String currency = "";
        int tourId = 0;
        int locationId = 0;
        int packageId = 0;
        int discountId = 0;
        int quantityId = 0;
        int quantity = 0;
        int minSeats = 0;
        double quantityPrice = 0;
        String tourName = "";
        String locationName = "";
        String packName = "";
        String quantityName = "";
        String date = "";
        String schedule = "";
        String scheduleTimeId = "";
        String excludedCountries = "";
        boolean isCashPayment = false;

        String packNation = "";
        int packNationInt = 0;
        double total = 0;
        // The scalar locals are declared outside the loops, so they carry the last values read.
        // The tour-level fields written below come from the last request processed.
        for (int y = 0; y < wrapper.size(); y++) {
            ArrayList<CartItem> internalCart = (wrapper.get(y).getItems());
            JSONArray internalQuantity = new JSONArray();
            double subTotal = 0;
            for (int z = 0; z < internalCart.size(); z++) {
                ArrayList<BookingRequest> req = internalCart.get(z).getRequests();

                // Scalars are overwritten on each request, so after this loop they hold the last
                // request's values, while subTotal adds up every request. For example, count 2 at
                // 30.5 plus count 1 at 15 gives a subTotal of 76.0.
                for (int j = 0; j < req.size(); j++) {
                    tourId = req.get(j).getTourId();
                    tourName = req.get(j).getTourName();
                    locationId = req.get(j).getLocationId();
                    locationName = req.get(j).getLocationName();
                    discountId = req.get(j).getDiscountId();
                    minSeats = req.get(j).getMinimumSeatBooking();
                    packageId = req.get(j).getPackageId();
                    packName = req.get(j).getPackName();
                    date = req.get(j).getDate();
                    schedule = req.get(j).getSchedule();
                    scheduleTimeId = req.get(j).getScheduleTimeId();
                    req.get(j).getDescription();
                    isCashPayment = req.get(j).isCashPayment();
                    excludedCountries = req.get(j).getExcludedCountries();
                    quantityId = req.get(j).getQuantityId();
                    quantityName = req.get(j).getQuantityName();
                    quantity = req.get(j).getQuantityCount();
                    quantityPrice = req.get(j).getQuantityPrice();
                    subTotal = subTotal + (quantity * quantityPrice);
                    currency = req.get(j).getCurrency();
                }

                // One quantity object is written per cart row, using the values of that row's last
                // request.
                try {
                    JSONObject quantityObj = new JSONObject();
                    quantityObj.put("q_id", quantityId);
                    quantityObj.put("q_name", quantityName);
                    quantityObj.put("q_count", quantity);
                    quantityObj.put("q_price", quantityPrice);
                    quantityObj.put("currency", currency);
                    quantityObj.put("discount_id", discountId);
                    internalQuantity.put(quantityObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // In the first group, packNation is overwritten for each row; in later groups, ids
                // are appended. Groups [[1, 1], [2]] give packNation "1,2", packNationInt 1 and
                // packNationIntArray [1, 1, 2].
                if (y == 0) {
                    packNation = "" + packageId;
                    packNationIntArray.add(packageId);
                    packNationInt = packageId;
                } else {
                    packNation = packNation + "," + packageId;
                    packNationIntArray.add(packageId);
                }
            }

            try {
                JSONObject packageObj = new JSONObject();
                packageObj.put("pId", "" + packageId);
                packageObj.put("packName", "" + packName);
                packageObj.put("date", date);
                packageObj.put("schedule", schedule);
                packageObj.put("scheduleTimeID", scheduleTimeId);
                packageObj.put("minimumSeatBooking", minSeats);
                packageObj.put("isCashPayment", isCashPayment);
                packageObj.put("excludedCountries", excludedCountries);

                // Formatting with Locale.US and %.2f keeps a dot as the decimal separator whatever
                // the device locale is, so 76.0 becomes "76.00".
                packageObj.put("sub_total", String.format(Locale.US, "%.2f", subTotal));
                packageObj.put("quantity", internalQuantity);
                packageArray.put(packageObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            total += subTotal;
        }

        // The integer list is saved as Gson JSON in the default shared preferences, which is a
        // different file from appPrefs.
        SharedPreferences.Editor nationEditor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        Gson gson1 = new Gson();
        String json1 = gson1.toJson(packNationIntArray);
        nationEditor.putString("packNationIntArray", json1);
        nationEditor.apply();

        SharedPreferences.Editor nationIntEditor = appPrefs.edit();
        nationIntEditor.putInt("packNationInt", packNationInt);
        nationIntEditor.apply();

        try {
            tour.put("tour_id", tourId);
            tour.put("tour_name", tourName);
            tour.put("location_id", locationId);
            tour.put("location_name", locationName);
            tour.put("total_amount", String.format(Locale.US, "%.2f", total));
            tour.put("package", packageArray);
            arr.put(tour);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The currency shown is the last request's currency. With no requests at all, it is an
        // empty string followed by "0.00".
        totalText.setText(currency + " " + String.format(Locale.US, "%.2f", total));
        // An exact-zero total disables all four action buttons. setClickable only blocks taps; the
        // buttons stay visible.
        if (total == 0) {
            bookNowButton1.setClickable(false);
            bookNowButton2.setClickable(false);
            addToCartButton1.setClickable(false);
            addToCartButton2.setClickable(false);
        } else {
            bookNowButton1.setClickable(true);
            bookNowButton2.setClickable(true);
            addToCartButton1.setClickable(true);
            addToCartButton2.setClickable(true);
        }

        // JSONTourObject always holds an array with a single tour object. It is the input both
        // submit methods parse.
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putString("JSONTourObject", arr.toString());
        editor.apply();

        SharedPreferences.Editor pkNtn = appPrefs.edit();
        pkNtn.putString("packNation", packNation);
        pkNtn.apply();
    }

    /**
     * Fetches the user's cart from backend.
     */
    final void loadCart() {
        // Uses CartCheckRequest with its own response and error listeners to GET the user's cart.
        Request<JSONObject> jsonObjReq = new CartCheckRequest(this,
                Request.Method.GET, "https://manage.booking.example/api/v2/user/mycart/",null,
                new CartCheckResponseListener(this),
                new CartCheckErrorListener(this));

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }

    /**
     * Builds booking payload (customer, tour, package, transfer) and calls booking submission API.
     */
    final void submitBookingRequest() {
        // Reads the tour JSON that updateTotals wrote through appPrefs, which is the same file as
        // prefs, together with the stored user profile.
        String JSONTourObject = prefs.getString("JSONTourObject", "");
        String userInfo = prefs.getString("userInfo", "");
        // If userInfo is empty or missing a key, the JSONException is caught and the name fields
        // keep their earlier values. A field that was never set is null, and null + "" puts the
        // text "null" into the payload.
        try {
            JSONObject userObj = new JSONObject(userInfo);
            firstName = userObj.getString("firstName");
            lastName = userObj.getString("lastName");
            email = userObj.getString("email");
            contactNumber = userObj.getString("contactNumber");
            countryCode = userObj.getString("countryCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Build JSON payload for booking submission
        try {
            // Root object for the booking request
            bookingPayload = new JSONObject();

            // Create 'customer' details object
            JSONObject customerObj = new JSONObject();
            customerObj.put("firstName", firstName + "");
            customerObj.put("lastName", lastName + "");
            customerObj.put("email", email + "");
            customerObj.put("contactNumber", contactNumber + "");
            customerObj.put("nationality", countryCode + "");
            customerObj.put("contactMethod", "Line");

            // Initialize arrays for tours, packages, and quantities
            JSONArray toursArray = new JSONArray();
            JSONObject tourObj = new JSONObject();
            JSONArray packagesArray = new JSONArray();
            JSONObject packageObj = new JSONObject();
            JSONArray quantitiesArray = new JSONArray();
            // Only the first tour object is read, and updateTotals writes exactly one. An empty or
            // malformed string throws here. The catch then skips the rest of the build, and the
            // checks below still run with a bookingPayload that has no keys yet.
            JSONArray cartItemsArray = new JSONArray(JSONTourObject);
            JSONObject cartItem = cartItemsArray.getJSONObject(0);
            // Extract tour ID and package details from cart item
            int tourId = cartItem.getInt("tour_id");
            JSONArray packagesData = cartItem.getJSONArray("package");
            // Declared outside the package loop, so each package's seat check compares its own
            // minimum against the counts summed over it and every earlier package.
            int totalQuantity = 0;
            for (int i = 0; i < packagesData.length(); i++) {
                JSONObject currentPackage = packagesData.getJSONObject(i);
                int packageId = currentPackage.getInt("pId");
                int scheduleTimeId = currentPackage.getInt("scheduleTimeID");
                int minimumSeatBooking = currentPackage.getInt("minimumSeatBooking");
                currentPackage.getString("date");

                // Initialize a new package object
                packageObj = new JSONObject();
                // Rows with a count of 0 are still added to totalQuantity, but they are left out
                // of the quantities array sent to the server.
                quantitiesArray = new JSONArray();

                // Get quantities for the current package
                JSONArray quantities = currentPackage.getJSONArray("quantity");
                for (int j = 0; j < quantities.length(); j++) {
                    JSONObject quantityData = quantities.getJSONObject(j);
                    int quantityId = quantityData.getInt("q_id");
                    int quantityCount = quantityData.getInt("q_count");
                    totalQuantity += quantityCount;

                    JSONObject quantityObj = new JSONObject();
                    quantityObj.put("id", quantityId);
                    quantityObj.put("quantity", quantityCount);

                    // Only add quantities with a positive count
                    if(quantityCount > 0)
                    quantitiesArray.put(quantityObj);
                }

                // Example: minimum 4 with counts 2 and 1 gives 4 > 3, so seatsShort is true. The
                // flag is overwritten for each package, so the last package decides.
                seatsShort = minimumSeatBooking > totalQuantity;

                // Construct the package object
                packageObj.put("id", packageId);
                packageObj.put("scheduleId", scheduleTimeId);
                packageObj.put("operatorMessage", "operatorMessage");
                // The pick-up message always comes from the tour pick-up field, whatever the
                // transfer type.
                packageObj.put("pickupMessage", "" + pickUpLocationField.getText().toString());

                // Include transfer details if the transfer type is not "tour"
                if (!transferType.equals("tour")) {
                    // buildTransferJson runs once per package. Each run re-validates the form,
                    // updates the error display and resets transferValid.
                    packageObj.put("transfer", buildTransferJson(transferType));
                }

                packageObj.put("quantities", quantitiesArray);
            }

            // Add the package to the packages array
            packagesArray.put(packageObj);

            // Construct the tour object
            tourObj.put("id", tourId);
            // The tour date is the isoDate field set in onDateSet, not the date stored in the
            // package JSON.
            tourObj.put("date", isoDate);
            tourObj.put("packages", packagesArray);

            // Add the tour to the tours array
            toursArray.put(tourObj);

            // Populate the root payload with booking details
            bookingPayload.put("bookingType", "app");
            // The currency is the baseCurrency read from preferences in initData, not the
            // per-quantity currency in the tour JSON.
            bookingPayload.put("currency", baseCurrency);
            bookingPayload.put("isUsingPoints", false);
            bookingPayload.put("is_app_based", true);
            bookingPayload.put("customer", customerObj);
            bookingPayload.put("tours", toursArray); // Include the tours array
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // For transfer packages nothing is sent unless transferValid is true; the field errors set
        // by buildTransferJson are the only feedback. The seat warning shows the minSeats field,
        // while the check uses the JSON minimum.
        if (!transferType.equals("tour")) {
            if (transferValid) {
                if (seatsShort) {
                    Toast.makeText(getApplicationContext(), "Please take minimum " + minSeats + " seats.", Toast.LENGTH_SHORT).show();
                } else {
                    submitBooking(bookingPayload);
                }
            }
        } else {
            if (seatsShort) {
                Toast.makeText(getApplicationContext(), "Please take minimum " + minSeats + " seats.", Toast.LENGTH_SHORT).show();
            } else {
                submitBooking(bookingPayload);
            }
        }
    }

    /**
     * Builds cart payload from current package/transfer/quantity selections.
     */
    final void submitCartRequest() {
        // Parses the same stored tour JSON as submitBookingRequest. The payload sent holds only a
        // single tour object under "tour".
        JSONObject cartPayload = new JSONObject();
        String JSONTourObject = prefs.getString("JSONTourObject", "");
        String userInfo = prefs.getString("userInfo", "");
        try {
            JSONObject userObj = new JSONObject(userInfo);
            firstName = userObj.getString("firstName");
            lastName = userObj.getString("lastName");
            email = userObj.getString("email");
            contactNumber = userObj.getString("contactNumber");
            countryCode = userObj.getString("countryCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Build JSON payload for cart submission
        try {

            // Create 'customer' details object
            JSONObject customerObj = new JSONObject();
            customerObj.put("firstName", firstName + "");
            customerObj.put("lastName", lastName + "");
            customerObj.put("email", email + "");
            customerObj.put("contactNumber", contactNumber + "");
            customerObj.put("nationality", countryCode + "");
            customerObj.put("contactMethod", "Line");

            // Initialize arrays for tours, packages, and quantities
            JSONArray packagesArray = new JSONArray();
            JSONObject tourObj = new JSONObject();
            JSONArray toursArray = new JSONArray();
            JSONObject packageObj = new JSONObject();
            JSONArray quantitiesArray;
            JSONArray cartItemsArray = new JSONArray(JSONTourObject);
            JSONObject cartItem = cartItemsArray.getJSONObject(0);
            // Extract tour ID and package details from cart item
            int tourId = cartItem.getInt("tour_id");
            JSONArray packagesData = cartItem.getJSONArray("package");
            int totalQuantity = 0;
            for (int i = 0; i < packagesData.length(); i++) {
                JSONObject currentPackage = packagesData.getJSONObject(i);
                int packageId = currentPackage.getInt("pId");
                int scheduleTimeId = currentPackage.getInt("scheduleTimeID");
                int minimumSeatBooking = currentPackage.getInt("minimumSeatBooking");
                // Overwrites the isoDate field with each package's stored date. The tour date
                // becomes the last package's date, and this also changes what a later
                // submitBookingRequest sends.
                isoDate = currentPackage.getString("date");

                // Initialize a new package object
                packageObj = new JSONObject();
                quantitiesArray = new JSONArray();

                // Get quantities for the current package
                JSONArray quantities = currentPackage.getJSONArray("quantity");
                for (int j = 0; j < quantities.length(); j++) {
                    JSONObject quantityData = quantities.getJSONObject(j);
                    int quantityId = quantityData.getInt("q_id");
                    int quantityCount = quantityData.getInt("q_count");
                    totalQuantity += quantityCount;

                    JSONObject quantityObj = new JSONObject();
                    quantityObj.put("id", quantityId);
                    quantityObj.put("quantity", quantityCount);
                    if(quantityCount > 0)
                    quantitiesArray.put(quantityObj);
                }

                // Same cumulative seat check as the booking path: each package's minimum is
                // compared with counts summed so far, and the last package decides.
                seatsShort = minimumSeatBooking > totalQuantity;

                // Construct the package object
                packageObj.put("id", packageId);
                packageObj.put("scheduleId", scheduleTimeId);
                packageObj.put("operatorMessage", "operatorMessage");
                packageObj.put("pickupMessage", "" + pickUpLocationField.getText().toString());

                // Include transfer details if the transfer type is not "tour"
                if (!transferType.equals("tour")) {
                    packageObj.put("transfer", buildTransferJson(transferType));
                }

                packageObj.put("quantities", quantitiesArray);
            }

            packagesArray.put(packageObj);
            tourObj.put("id", tourId);
            tourObj.put("date", isoDate);
            tourObj.put("packages", packagesArray);
            cartPayload.put("tour", tourObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike the booking path, the seat check comes first here. A valid seat count with an
        // invalid transfer form sends nothing and shows no toast.
        if (!transferType.equals("tour")) {
            if (seatsShort) {
                Toast.makeText(getApplicationContext(), "Please take minimum " + minSeats + " seats.", Toast.LENGTH_SHORT).show();
            } else if (transferValid) {
                submitCart(cartPayload);
            }
        } else {
            if (seatsShort) {
                Toast.makeText(getApplicationContext(), "Please take minimum " + minSeats + " seats.", Toast.LENGTH_SHORT).show();
            } else {
                submitCart(cartPayload);
            }
        }
    }

    /**
     * Reads intent data and initializes shared UI state for booking flow.
     */
    private void initData() {
        // Must run after bindViews, because it sets visibility and listeners on buttons, layouts
        // and the quantity recycler found there.
        Intent intent = getIntent();

        tourId = intent.getStringExtra("id");
        tourName = intent.getStringExtra("name");
        tourLocation = intent.getStringExtra("location");
        // getStringExtra returns null when the extra is absent. The submit methods call equals on
        // transferType, so it must be set by the intent or by onPackageSelected before either
        // runs.
        transferType = intent.getStringExtra("transferType");
        activityType = intent.getStringExtra("activityType");
        transportAllowed = intent.getBooleanExtra("isTransportAllowed",false);
        bookMode = intent.getBooleanExtra("book", false);
        cartMode = intent.getBooleanExtra("cart", false);
        // Book mode shows only the second book button and cart mode shows only the second cart
        // button. Otherwise the button group is shown and both second buttons are hidden.
        if (bookMode) {
            buttonGroup.setVisibility(View.GONE);
            bookNowButton2.setVisibility(View.VISIBLE);
            addToCartButton2.setVisibility(View.GONE);
        } else if (cartMode) {
            buttonGroup.setVisibility(View.GONE);
            bookNowButton2.setVisibility(View.GONE);
            addToCartButton2.setVisibility(View.VISIBLE);
        } else {
            buttonGroup.setVisibility(View.VISIBLE);
            bookNowButton2.setVisibility(View.GONE);
            addToCartButton2.setVisibility(View.GONE);
        }
        sessionHelper = new NetworkHelper(this);
        networkHelper = new NoInternetDialog(this);
        // prefs, appPrefs and the baseCurrency lookup all open the same "AMUJAMU" file.
        prefs = this.getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        analytics = FirebaseAnalytics.getInstance(this);
        toolbar = findViewById(R.id.toolbar_booking);
        toolbar.setTitle("Booking Option");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0.0F);
        toolbar.setNavigationOnClickListener(new BookingBackClickListener(this));
        packageAdapter = new BookingPackAdapter();
        quantityAdapter = new BookingQuantityAdapter();

        baseCurrency = this.getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE).getString("baseCurrency", "");
        tokenType = prefs.getString("token_type", "");
        accessToken = prefs.getString("access_token", "");
        loader = findViewById(R.id.webView_booking);
        appPrefs = this.getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        // Writes an empty initiated entry each time the screen is set up.
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putString("initiated", "");
        editor.apply();
        String userInfo = this.getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE).getString("userInfo", "");
        if (userInfo.isEmpty()) {
            loggedIn = false;
        } else {
            loggedIn = true;
        }
        errorLayout = findViewById(R.id.error_layout_book);
        errorLayout.setOnClickListener(new RetryClickListener(this));
        dateText = findViewById(R.id.calender_tv);
        dateChangeText = findViewById(R.id.calender_change_tv);
        calendarLayout = findViewById(R.id.calender_layout);
        calendarLayout.setOnClickListener(new BookingRefreshClickListener(this));

        // These buttons come from bindViews. The listener classes receive this activity so they
        // can call back into it.
        editPackButton.setOnClickListener(new BookingReloadClickListener(this));
        bookNowButton1.setOnClickListener(new BookingCheckoutClickListener(this));
        bookNowButton2.setOnClickListener(new BookingCartDeleteListener(this));
        addToCartButton1.setOnClickListener(new BookingLoginGateListener(this));
        addToCartButton2.setOnClickListener(new BookingAltLoginGateListener(this));
        noPackageText = findViewById(R.id.no_package);
        packageContentLayout = findViewById(R.id.content_main_package);
        packageRecycler = findViewById(R.id.recycler_view_book);
        packageRecycler.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        packageRecycler.setLayoutManager(linearLayoutManager);
        // A fresh package adapter is attached here. onDateSet replaces it again with an empty one
        // before each package load.
        packageAdapter = new BookingPackAdapter();
        packageRecycler.setAdapter(packageAdapter);
        quantityRecycler.setAdapter(quantityAdapter);
    }

    /**
     * Binds booking UI controls for dynamic transfer forms and details sheets.
     */
    private void bindViews() {
        // Only finds views, gives the quantity recycler a layout manager and wires the details
        // sheet buttons. The quantity recycler's adapter is attached later, in initData.
        packageDetailsLayout = findViewById(R.id.content_main_package_2);
        transferTypeLayoutPc = findViewById(R.id.transfer_type_layout_pc);
        buttonGroup = findViewById(R.id.button_grp_book);
        addToCartButton1 = findViewById(R.id.add_to_cart_btn1);
        addToCartButton2 = findViewById(R.id.add_to_cart_btn2);
        bookNowButton1 = findViewById(R.id.book_now_btn_book_1);
        bookNowButton2 = findViewById(R.id.book_now_btn_book_2);
        editPackButton = findViewById(R.id.edit_pack);
        packageNameText = findViewById(R.id.name_pack);
        scheduleSelector = findViewById(R.id.select_schedules);
        scheduleLayout = findViewById(R.id.select_schedules_layout);
        pickUpLayout = findViewById(R.id.pickUpTextInputLayout);
        pickUpLocationLayout = findViewById(R.id.pickUpLocationInputLayout);
        contactLayout = findViewById(R.id.contactInputLayout);
        pickUpTimeLayout = findViewById(R.id.pickUpTimeInputLayout);
        itineraryLayout = findViewById(R.id.plannedItineraryInputLayout);
        specialRequestLayout = findViewById(R.id.specialRequestInputLayout);
        pickUpLocationField = findViewById(R.id.pick_up_location);
        pickUpLocationPcField = findViewById(R.id.pick_up_location_pc);
        contactDetailsField = findViewById(R.id.contact_details);
        pickUpTimeField = findViewById(R.id.pick_up_time);
        itineraryField = findViewById(R.id.planned_itinerary);
        specialRequestField = findViewById(R.id.special_request);

        transferTypeLayoutAt = findViewById(R.id.transfer_type_layout_at);
        contactLayoutAt = findViewById(R.id.contactInputLayout_at);
        contactDetailsAt = findViewById(R.id.contact_details_at);
        flightNumberLayoutAt = findViewById(R.id.flightNumberInputLayout_at);
        flightNumberAt = findViewById(R.id.flightNumber_at);
        pickUpTimeLayoutAt = findViewById(R.id.pickUpTimeInputLayout_at);
        pickUpTimeAt = findViewById(R.id.pick_up_time_at);
        specialRequestLayoutAt = findViewById(R.id.specialRequestInputLayout_at);
        specialRequestAt = findViewById(R.id.special_request_at);

        transferTypeLayoutCt = findViewById(R.id.transfer_type_layout_ct);
        contactLayoutCt = findViewById(R.id.contactInputLayout_ct);
        pickUpLocationLayoutCt = findViewById(R.id.pickUpLocationInputLayout_ct);
        pickUpTimeLayoutCt = findViewById(R.id.pickUpTimeInputLayout_ct);
        dropOffLayoutCt = findViewById(R.id.dropOffLocationInputLayout_ct);
        specialRequestLayoutCt = findViewById(R.id.specialRequestInputLayout_ct);
        specialRequestCt = findViewById(R.id.special_request_ct);
        dropOffLocationCt = findViewById(R.id.dropOffLocation_ct);
        pickUpTimeCt = findViewById(R.id.pick_up_time_ct);
        pickUpLocationPcCt = findViewById(R.id.pick_up_location_pc_ct);
        contactDetailsCt = findViewById(R.id.contact_details_ct);

        buttonLayout = findViewById(R.id.button_layout);

        instantBookingRow = findViewById(R.id.instant_booking);
        cancellationHrRow = findViewById(R.id.cancellation_hr);
        printedVoucherRow = findViewById(R.id.printed_voucher);
        hotelPickUpRow = findViewById(R.id.hotel_pick_up);

        packDesWebView = findViewById(R.id.pack_des_wv);
        viewDetailsButton = findViewById(R.id.view_pack_details);
        cancelDetailsButton = findViewById(R.id.cancel_pack_details);
        packageDescriptionSheet = findViewById(R.id.pack_description_bottom_sheet);
        totalText = findViewById(R.id.total);
        quantityRecycler = findViewById(R.id.recycler_view_book_quantity);
        quantityRecycler.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        quantityRecycler.setLayoutManager(linearLayoutManager2);

        viewDetailsButton.setOnClickListener(new WebContentClickListener(this));
        cancelDetailsButton.setOnClickListener(new HideViewClickListener(this));
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the + 1. Month index 2 and day 7 give the unpadded text
        // year-3-7.
        selectedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        // This local shadows the field until it is copied into this.isoDate below. If parsing
        // fails, it keeps the unpadded text.
        String isoDate = selectedDate;
        dateChangeText.setVisibility(View.VISIBLE);
        packageAdapter = new BookingPackAdapter();
        packageRecycler.setAdapter(packageAdapter);
        try {
            Date mFromDate = new SimpleDateFormat("yyyy-M-d", Locale.US).parse(selectedDate);
            // Reparsing with yyyy-M-d and formatting with yyyy-MM-dd zero-pads the parts, turning
            // year-3-7 into year-03-07.
            isoDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(mFromDate);
        } catch (ParseException fe) {
            fe.printStackTrace();
        }

        DateFormat source = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The display form dd MMM yyyy uses the device locale for the month name. That same text
        // is stored as selectedDate in preferences.
        DateFormat destination = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String formattedDate = isoDate;
        try {
            Date date = source.parse(isoDate);
            formattedDate = destination.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        dateText.setText(formattedDate);
        SharedPreferences.Editor editor1 = appPrefs.edit();
        editor1.putString("selectedDate", formattedDate);
        editor1.apply();
        this.isoDate = isoDate;
        packageContentLayout.setVisibility(View.GONE);
        packageDetailsLayout.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        totalText.setText(baseCurrency + " 0");
        // Clears collected rows and disables the four action buttons. They are enabled again only
        // when updateTotals computes a non-zero total.
        cartItems = new ArrayList<>();
        bookNowButton1.setClickable(false);
        bookNowButton2.setClickable(false);
        addToCartButton1.setClickable(false);
        addToCartButton2.setClickable(false);

        // The packages request uses the zero-padded date. PackagesResponseListener handles the
        // result.
        loadPackagesForDate("https://manage.booking.example/api/v2/tours/" + tourId + "/packages/" + this.isoDate);
    }

    public void onPackageSelected(FilterOptions data) {
        // The package id comes from getTotal(), the pick-up flag from isVisible(), the transfer
        // type from getNote() and the minimum seats from getCount(). The getter names do not match
        // the values they carry here.
        int packageId = data.getTotal();
        String packageName = data.getLabel();
        isPickUpRequired = data.isVisible();
        isSeasonal = data.getEnabled();
        packageType = data.getSummary();
        transferType = data.getNote();
        minSeats = data.getCount();
        packageNotes = data.getFooter();

        // Resets the layouts, the total, the rows and the buttons so nothing from the previously
        // selected package carries over. A fresh quantity adapter is attached below.
        packageContentLayout.setVisibility(View.GONE);
        packageDetailsLayout.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        totalText.setText(baseCurrency + " 0");
        cartItems = new ArrayList<>();
        bookNowButton1.setClickable(false);
        bookNowButton2.setClickable(false);
        addToCartButton1.setClickable(false);
        addToCartButton2.setClickable(false);
        packageNameText.setText(packageName);
        errorLayout.setVisibility(View.GONE);
        quantityAdapter = new BookingQuantityAdapter();
        quantityRecycler.setAdapter(quantityAdapter);

        // At most one transfer form is visible. The tour pick-up field appears only for
        // non-transfer packages that require pick-up.
        if (transferType.equals("private_car")) {
            transferTypeLayoutPc.setVisibility(View.VISIBLE);
            transferTypeLayoutAt.setVisibility(View.GONE);
            transferTypeLayoutCt.setVisibility(View.GONE);
        } else if (transferType.equals("airport_transfer")) {
            transferTypeLayoutAt.setVisibility(View.VISIBLE);
            transferTypeLayoutPc.setVisibility(View.GONE);
            transferTypeLayoutCt.setVisibility(View.GONE);
        } else if (transferType.equals("city_transfer")) {
            transferTypeLayoutCt.setVisibility(View.VISIBLE);
            transferTypeLayoutPc.setVisibility(View.GONE);
            transferTypeLayoutAt.setVisibility(View.GONE);
        } else {
            transferTypeLayoutPc.setVisibility(View.GONE);
            transferTypeLayoutCt.setVisibility(View.GONE);
            transferTypeLayoutAt.setVisibility(View.GONE);
            if (isPickUpRequired) {
                pickUpLayout.setVisibility(View.VISIBLE);
            } else {
                pickUpLayout.setVisibility(View.GONE);
            }
        }
        // The dropdown adapter is bound directly to scheduleLabels, so filling that list and
        // notifying the adapter updates the dropdown.
        scheduleLabels = new ArrayList<>();
        scheduleIds = new ArrayList<>();
        scheduleTimeIds = new ArrayList<>();
        scheduleAdapter = new ArrayAdapter<>(BookingActivity.this,
                R.layout.spinner_item_my_style, scheduleLabels);

        scheduleAdapter.setDropDownViewResource(R.layout.spinner_item_my_style);
        scheduleSelector.setAdapter(scheduleAdapter);

        scheduleAdapter.notifyDataSetChanged();
        // Clearing the stored schedule makes getSelectedSchedule fall back to matching the
        // dropdown text until something stores a new value.
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putString("selected_schedule", "");

        editor.apply();

        // Schedules and quantities are requested back to back. Each request shows the loader
        // itself.
        loadSchedules("https://manage.booking.example/api/v2/packages/" + packageId + "/schedules");

        loadQuantities(packageId, packageName, "https://manage.booking.example/api/v2/packages/" + packageId + "/quantities");
    }

    /**
     * Every call appends a row and reprocesses all rows collected since the last date or package
     * change, so totals always reflect the whole list.
     */
    public void addQuantityItem(ArrayList<BookingRequest> data, int packageId, int scheduleTimeId, int minimumSeatBooking, int minSeat) {

        cartItems.add(new CartItem(data, packageId, scheduleTimeId, minimumSeatBooking, minSeat));

        buildCart(cartItems);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only request code 100. It re-reads login state and tokens, then retries the
        // submission that matches the screen's mode; with neither mode set, it shows a fixed toast
        // text.
        if (requestCode == 100) {

            SharedPreferences sharedPref = this.getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);

            String userInfo = sharedPref.getString("userInfo", "");

            if (userInfo.isEmpty()) {
                loggedIn = false;
            } else {
                loggedIn = true;
                tokenType = sharedPref.getString("token_type", "");
                accessToken = sharedPref.getString("access_token", "");
            }

            if (bookMode) {
                submitBookingRequest();
            } else if (cartMode) {
                submitCartRequest();
            } else {
                showToast("কি করবেন আপনার ইচ্ছা... ");
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);

        // bindViews must come before initData, because initData uses views that bindViews looks
        // up.
        bindViews();
        initData();

        // When offline, the no-internet dialog is shown and the calendar is not requested here.
        if (!sessionHelper.isNetworkConnected()) {
            networkHelper.show();
        } else {
            loadCalendar();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflates the menu_empty menu resource; returning true lets the menu be shown.
        getMenuInflater().inflate(R.menu.menu_empty, menu);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void loadCalendar() {
        // Clears the stored selectedDate before loading, so no stale date survives a reload. This
        // request is a plain JsonObjectRequest rather than one of the custom request classes.
        String urlJsonObj = "https://manage.booking.example/api/v2/tours/" + tourId + "/calendar";
        loader.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);

        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putString("selectedDate", "");
        editor.apply();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, urlJsonObj, null, new CalendarResponseListener(this), new BookingHideErrorListener(this));
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }

    /**
     * Returns the stored schedule id if there is one; otherwise it matches the dropdown text
     * against scheduleLabels. With labels ["09:00", "14:00"], ids [11, 12] and text "14:00", it
     * returns "12". No match returns an empty string. scheduleLabels must already be set by
     * onPackageSelected.
     */
    public String getSelectedSchedule() {
        selectedSchedule = prefs.getString("selected_schedule", "");

        if (selectedSchedule.isEmpty()) {
            String nowSchedule = scheduleSelector.getText().toString();
            for (int i = 0; i < scheduleLabels.size(); ++i) {
                if (nowSchedule.equals(scheduleLabels.get(i))) {
                    selectedSchedule = scheduleIds.get(i)+"";
                    break;
                }
            }
        }

        return selectedSchedule;
    }

}
