/*
 * Shows one of the user's bookings. onCreate reads the booking id and a cash-payment flag from the
 * launching intent. initViews binds the views, reads the stored token type, access token and base
 * currency, and registers a download-complete receiver. loadBookingDetails then sends a GET whose
 * reply and error go to separate listener objects built with this activity. checkBookingStatus
 * sends a second GET the same way, and saveTourJson flattens a tours reply into a per-package list
 * kept in shared preferences. The ticket helpers check storage permission, download the ticket as
 * PDF or ZIP and open the PDF.
 */
package bradavik.app.amujamu.Activity.User;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.booking.pack.BookingPackageAdapter;
import app.model.response.BookingBundle;
import app.model.response.PackageItem;
import app.booking.network.NoInternetDialog;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;
import bradavik.app.amujamu.VolleySupport.FileDownloader;

public class UserBookingDetailsActivity extends AppCompatActivity {

    String bookingId, currency;
    String tokenType, accessToken;
    LottieAnimationView loadingAnimation;
    ArrayList<BookingBundle> tourBookings;
    ArrayList<PackageItem> packageItems;
    String bookingStatus, selectedDate, tourName, packId, packName;
    int selectedPosition;
    /**
     * Starts as an empty string, so showPaymentStatus shows the cancellation text unless this is
     * set to exactly "pending".
     */
    String paymentStatus = "";
    int itemCount;
    RecyclerView bookingRecyclerView;
    /**
     * Created together with the activity, so every initViews call attaches this same adapter
     * instance to the recycler view.
     */
    BookingPackageAdapter bookingAdapter = new BookingPackageAdapter();
    private Toolbar toolbar;
    boolean cashPaymentAllowed;
    LinearLayout combinedButtonLayout;
    private Button downloadTicketButton2, leaveReviewButton;
    Button downloadTicketButton, viewTicketButton, payAtAllButton, paymentButton;
    String downloadUrl, ticketNumber, ticketFileName;
    private SharedPreferences prefs;
    LinearLayout paymentLayout;
    RelativeLayout bonusPointLayout, couponLayout, discountLayout;
    TextView tourNameView, totalPriceView, priceCurrencyView, bookingIdView, userNameView, userContactView, emailView, paymentMethodView, paymentDateView, totalAmountView, payablePriceCurrencyView,
            bonusPointsView, discountPriceView, couponPriceView, payablePriceView, tourDateView, locationNameView;

    NestedScrollView contentScroll;
    CardView errorLayout;
    NetworkHelper networkChecker;
    private File ticketFile;
    private DownloadManager downloadManager;
    /**
     * Chooses the file extension in onRequestPermissionsResult: true downloads the ticket as .zip,
     * false as .pdf.
     */
    boolean isZipTicket = false;
    NoInternetDialog connectionDialog;
    /**
     * Registered for DownloadManager completion broadcasts in initViews and unregistered in
     * onDestroy.
     */
    BroadcastReceiver downloadReceiver = new TicketDownloadReceiver(this);
    boolean isRefreshingFlag = false;
    File externalStorageDir = Environment.getExternalStorageDirectory();
    private boolean isDownloadingFlag = false;


    /**
     * Shows the loading animation and sends a GET to the booking's check endpoint, built by
     * appending bookingId to the path. Success goes to BookingDetailsNextStepListener and failure
     * to BookingDetailsQuietErrorListener. loadingAnimation must already have been bound by
     * initViews.
     */
    void checkBookingStatus(String bookingId) {

        String checkStatusApi = "https://manage.booking.example/api/v2/bookings/" + bookingId + "/check";

        loadingAnimation.setVisibility(View.VISIBLE);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                checkStatusApi, null,
                new BookingDetailsNextStepListener(this), new BookingDetailsQuietErrorListener(this));

        // Adding request to request queue
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queued on the app-wide Volley queue under this tag. The policy set above gives a 15
        // second timeout and one retry, with the timeout scaled by the default backoff multiplier
        // for that retry.
        AppController.getInstance().addToRequestQueue(jsonObjReq,
                "json_arr_req");

    }

    /**
     * Builds a cancelable dialog with the given title and message and a single OK button, whose
     * listener is constructed with this activity.
     */
    final void showAlert(String title, String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        dialog.setTitle(title);
        dialog.setMessage(message);

        dialog.setPositiveButton("OK",
                new BookingNoOpDialogListener(this));
        dialog.setCancelable(true);
        dialog.create();
        dialog.show();
    }

    /**
     * Expects a reply with a data object holding a tours array, where each tour carries packages
     * with a schedule and quantities. The output has one booking entry per package rather than per
     * tour, each with a one-element package array, and is stored as a string under JSONTourObject.
     * A missing key or wrong type throws JSONException, which is only printed; because the write
     * comes last, the stored value is then left unchanged. prefs is set in initViews, so that must
     * have run first.
     */
    void saveTourJson(String jsonObj) {

        try {


            JSONObject object = new JSONObject(jsonObj);
            object = object.getJSONObject("data");

            JSONObject bookingObject = new JSONObject();
            JSONArray packageArray = new JSONArray();

            JSONObject packageObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();

            JSONArray toursArray = new JSONArray();

            toursArray = object.getJSONArray("tours");

            for (int i = 0; i < toursArray.length(); i++) {
                JSONObject singleTour = toursArray.getJSONObject(i);
                int tourId = singleTour.getInt("id");
                String tourName = singleTour.getString("name");
                String date = singleTour.getString("date");

                JSONArray packagesArr = singleTour.getJSONArray("packages");

                for (int j = 0; j < packagesArr.length(); j++) {

                    JSONObject singlePackage = packagesArr.getJSONObject(j);

                    // Fresh objects are made for each package so entries never share state; the
                    // ones created before the loops are only placeholders.
                    bookingObject = new JSONObject();
                    packageArray = new JSONArray();

                    packageObject = new JSONObject();

                    int packageId = singlePackage.getInt("id");
                    String packageName = singlePackage.getString("name");
                    boolean isCashPayment = singlePackage.getBoolean("isCashPaymentAllowed");
                    JSONArray excludedCountries = singlePackage.getJSONArray("excludedCountries");

                    JSONObject scheduleObject = singlePackage.getJSONObject("schedule");
                    int scheduleTimeId = scheduleObject.getInt("id");
                    String duration = scheduleObject.getString("duration");

                    // Both totals restart for every package, so total_amount always ends up equal
                    // to sub_total.
                    double subTotal = 0;
                    double totalAmount = 0;

                    JSONArray quantityArray = new JSONArray();

                    JSONObject quantityObject = null;

                    JSONArray quantities = singlePackage.getJSONArray("quantities");

                    for (int k = 0; k < quantities.length(); k++) {

                        JSONObject singleObj = quantities.getJSONObject(k);

                        int quantityId = singleObj.getInt("id");
                        String quantityName = singleObj.getString("name");
                        int quantityCount = singleObj.getInt("quantity");
                        double quantityPrice = singleObj.getDouble("price");

                        // Worked example: quantities of 2 at 50.0 and 1 at 30.0 add 100.0 and
                        // 30.0, so sub_total becomes 130.0.
                        double quantitySubTotal = quantityCount * quantityPrice;

                        subTotal += quantitySubTotal;

                        quantityObject = new JSONObject();
                        quantityObject.put("q_id", quantityId);
                        quantityObject.put("q_name", quantityName);
                        quantityObject.put("q_count", quantityCount);
                        quantityObject.put("q_price", quantityPrice);
                        // Each quantity is tagged with the stored base currency and a zero
                        // discount id.
                        quantityObject.put("currency", currency);
                        quantityObject.put("discount_id", 0);

                        quantityArray.put(quantityObject);

                    }

                    totalAmount += subTotal;

                    packageObject.put("pId", packageId);
                    packageObject.put("packName", packageName);
                    packageObject.put("date", date);
                    packageObject.put("schedule", duration);
                    packageObject.put("scheduleTimeID", scheduleTimeId);
                    // Values the reply does not carry are written as fixed defaults: a minimum
                    // seat booking of 0 here, and below a location id of 0 with an empty location
                    // name.
                    packageObject.put("minimumSeatBooking", 0);
                    packageObject.put("isCashPayment", isCashPayment);
                    // Excluded countries are stored as the array's JSON text, not as a nested
                    // array.
                    packageObject.put("excludedCountries", excludedCountries.toString());
                    packageObject.put("sub_total", subTotal);
                    packageObject.put("quantity", quantityArray);

                    packageArray.put(packageObject);

                    bookingObject.put("tour_id", tourId);
                    bookingObject.put("tour_name", tourName);
                    bookingObject.put("location_id", 0);
                    bookingObject.put("location_name", "");
                    bookingObject.put("total_amount", totalAmount);
                    bookingObject.put("package", packageArray);


                    jsonArray.put(bookingObject);

                }


            }


            // apply writes to disk in the background, but the in-memory preferences see the new
            // string at once.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("JSONTourObject", jsonArray.toString());
            editor.apply();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Fetches the full booking by id, using the same loading indicator and retry policy as
     * checkBookingStatus. The request object receives this activity; success goes to
     * BookingDetailsResponseListener and failure to BookingDetailsErrorListener.
     */
    final void loadBookingDetails(String id) {

        String bookingDetailsApi = "https://manage.booking.example/api/v2/user/mybookings/" + id;

        loadingAnimation.setVisibility(View.VISIBLE);
        Request<JSONObject> jsonObjectRequest = new BookingDetailsHeadersRequest(this, Request.Method.GET, bookingDetailsApi, null, new BookingDetailsResponseListener(this), new BookingDetailsErrorListener(this));
        // Adding request to request queue

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().addToRequestQueue(jsonObjectRequest,
                "json_obj_req");

    }

    /**
     * Runs from both onCreate and onResume. Each call looks up the views again, creates new helper
     * objects, attaches listeners and registers downloadReceiver.
     */
    private void initViews() {

        toolbar = findViewById(R.id.toolbar_booking_details);
        toolbar.setTitle(" ");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0.0F);

        toolbar.setNavigationOnClickListener(new BookingBackClickListener(this));

        // Cleared on every initViews call, so any earlier download URL is dropped here.
        downloadUrl = "";

        networkChecker = new NetworkHelper(this);

        connectionDialog = new NoInternetDialog(this);

        // saveTourJson writes to this preference file; the tokens and currency below are read from
        // the same file.
        prefs = getSharedPreferences("AMUJAMU", MODE_PRIVATE);

        errorLayout = findViewById(R.id.error_layout_book_details);

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));


        SharedPreferences preferences = getSharedPreferences("AMUJAMU", MODE_PRIVATE);
        // Missing keys fall back to empty strings rather than null.
        tokenType = preferences.getString("token_type", "");
        accessToken = preferences.getString("access_token", "");

        contentScroll = findViewById(R.id.full_content_user_booking);

        currency = getSharedPreferences("AMUJAMU", MODE_PRIVATE).getString("baseCurrency", "");

        loadingAnimation = findViewById(R.id.webView_user_book_details);

        bookingIdView = findViewById(R.id.book_id_details);
        totalPriceView = findViewById(R.id.total_price_bd);
        priceCurrencyView = findViewById(R.id.price_currency_bd);
        tourNameView = findViewById(R.id.tour_name_bd);
        locationNameView = findViewById(R.id.location_name_bd);

        userNameView = findViewById(R.id.user_name_bd);
        userContactView = findViewById(R.id.user_contact_bd);
        emailView = findViewById(R.id.email_bd);

        paymentLayout = findViewById(R.id.payment_bd);
        paymentMethodView = findViewById(R.id.payment_method_bd);
        paymentDateView = findViewById(R.id.payment_date_bd);
        totalAmountView = findViewById(R.id.total_amount_bd);
        bonusPointsView = findViewById(R.id.amujamu_point_bd);
        discountLayout = findViewById(R.id.discount_layout_bd);
        couponLayout = findViewById(R.id.coupon_layout_bd);
        bonusPointLayout = findViewById(R.id.amujamu_point_layout_bd);
        discountPriceView = findViewById(R.id.discount_price_bd);
        couponPriceView = findViewById(R.id.coupon_price_bd);
        payablePriceView = findViewById(R.id.payable_price_bd);
        payablePriceCurrencyView = findViewById(R.id.payable_price_currency_tag);
        tourDateView = findViewById(R.id.tour_date_user_booking);

        payAtAllButton = findViewById(R.id.pay_with_pay_at_all);


        /*
          Recycler view for booking Information
         */
        bookingRecyclerView = findViewById(R.id.recycler_view_booking_details);
        bookingRecyclerView.setHasFixedSize(false);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        bookingRecyclerView.setLayoutManager(layoutManager);

        bookingRecyclerView.setAdapter(bookingAdapter);

        combinedButtonLayout = findViewById(R.id.combined_btn_layout);
        downloadTicketButton = findViewById(R.id.download_ticket_btn);
        downloadTicketButton2 = findViewById(R.id.download_ticket_btn_2);

        // The two download buttons get different listener classes, both built with this activity.
        downloadTicketButton.setOnClickListener(new BookingTicketDownloadListener(this));
        downloadTicketButton2.setOnClickListener(new BookingTicketDownloadAltListener(this));

        leaveReviewButton = findViewById(R.id.leave_review_btn);
        leaveReviewButton.setOnClickListener(new LeaveReviewClickListener(this));

        viewTicketButton = findViewById(R.id.view_ticket_btn);
        viewTicketButton.setOnClickListener(new BookingDetailsClickListener(this));

        paymentButton = findViewById(R.id.payment_btn);
        paymentButton.setOnClickListener(new BookingDetailsAccessClickListener(this));

        // A tap on the error card goes to the refresh listener.
        errorLayout.setOnClickListener(new BookingDetailsRefreshClickListener(this));
        payAtAllButton.setOnClickListener(new BookingDetailsSecondaryClickListener(this));
    }

    /**
     * Opens the ticket PDF named from ticketNumber under external storage, through the app's file
     * provider. If no app can view PDFs, a toast is shown instead of the exception escaping.
     */
    final void openTicketPdf() {
        ticketFile = new File(Environment.getExternalStorageDirectory() + "/Amujamu/" + "amujamu_ticket_" + ticketNumber + ".pdf");
        // The authority must match a FileProvider declared for this package, and the file must lie
        // under that provider's configured paths; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri path = FileProvider.getUriForFile(this, getPackageName() + ".provider", ticketFile);
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setDataAndType(path, "application/pdf");
        // The read grant lets the receiving viewer open the provider URI, which it could not read
        // otherwise.
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(pdfIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "No PDF Viewer Installed", Toast.LENGTH_SHORT).show();
        }
    }

    final void showPaymentStatus() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        // Only the exact value "pending" selects the payment instructions. Any other value,
        // including the initial empty string, gives the "Sorry" title and the cancellation text.
        String title = paymentStatus.equals("pending") ? "Attention" : "Sorry";
        String message = paymentStatus.equals("pending") ? "A confirmation mail has been send to your email address with a barcode image. \n\nPlease use the barcode " +
                "image to make payment at any branch of 7-Eleven.\n\nA service fee of 15 \u0e1a\u0e32\u0e17 / THB will be applicable while paying this payslip." : "This booking has been cancelled.";
        dialog.setTitle(title)
                .setMessage(message)
                .setPositiveButton("Ok", new NoOpBookingDetailsDialogListener(this))
                .create()
                .show();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_booking_details);

        // The booking id feeds loadBookingDetails; the cash flag defaults to false when the caller
        // leaves it out.
        bookingId = getIntent().getStringExtra("booking_id");
        cashPaymentAllowed = getIntent().getBooleanExtra("isCashPaymentAllowed", false);

        initViews();

        // When offline at start, the no-internet dialog and the error card are shown instead of
        // requesting details.
        if (!networkChecker.isNetworkConnected()) {
            connectionDialog.show();
            errorLayout.setVisibility(View.VISIBLE);

        } else {
            loadBookingDetails(bookingId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call made in initViews.
        unregisterReceiver(downloadReceiver);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked, and the request code is not compared. When permission
        // is granted, the download starts at once, named from ticketNumber with the extension
        // chosen by isZipTicket.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            if (isZipTicket)
                new FileDownloader(this, downloadUrl, "amujamu_ticket_" + ticketNumber + ".zip");
            else
                new FileDownloader(this, downloadUrl, "amujamu_ticket_" + ticketNumber + ".pdf");

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs right after onCreate as well as on every return to the foreground. It rebinds the
        // views and reloads the details without the network check that onCreate makes.
        initViews();
        loadBookingDetails(bookingId);
    }

    /**
     * Returns true when write permission is held or the device is below API 23. Otherwise it
     * requests the permission with code 1 and returns false, and the user's answer arrives later
     * in onRequestPermissionsResult.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }


}
