/*
 * Shows the outcome of a finished booking. onCreate reads the gateway, booking id, barcode URL and
 * expiry from the launching intent and the token from the "AMUJAMU" preferences, and binds views
 * in initViews. It then either shows the no-internet dialog and error card or fetches the booking
 * with loadBooking, whose outcome goes to separate listener classes. For the "pay@all" gateway,
 * showCounterPayment switches to the cash layout with a one-hour expiry and a barcode image. Other
 * helpers remove bought packages from the server cart, save the cash layout as a PNG, open a
 * downloaded ticket PDF and request storage permission.
 */
package bradavik.app.amujamu.Activity.Book;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.response.BookingBundle;
import app.model.response.PackageItem;
import app.booking.network.NoInternetDialog;
import app.booking.pack.BookingPackageAdapter;
import bradavik.app.amujamu.Activity.MainPage.HomeActivity;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

public class SuccessBookingActivity extends AppCompatActivity {
    private File ticketFile;
    Button viewTicketButton;
    CoordinatorLayout contentLayout;
    CardView errorCard;
    TextView payablePrice;
    /**
     * Download/tourbook under external storage. saveBarcodeImage creates it when needed, and its
     * pre-API-19 media broadcast names the same path.
     */
    final File barcodeDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/tourbook");
    private TextView tourDate;
    TextView paymentMethodZero;
    TextView totalAmountZero;
    private Button doneButton;
    private Button doneButton2;
    private Button downloadTicketButton;
    int bookingId;
    SharedPreferences prefs;
    LottieAnimationView loadingAnimation;
    private ImageView barcodeImage;
    /**
     * Set to true only after the PNG is fully written and closed; saveBarcodeImage chooses its
     * toast from this flag.
     */
    private boolean barcodeSaved=false;
    private DownloadManager downloadManager;
    boolean deleteCartItem=false;
    boolean isPending;
    boolean cartItemsDeleted=false;
    ArrayList<BookingBundle> cartTours;
    ArrayList<PackageItem> cartPackages;
    String tokenType;
    String accessToken;
    RecyclerView recyclerView;
    TextView couponPrice;
    TextView discountPrice;
    TextView amujamuPoints;
    TextView totalPrice;
    private TextView tourName;
    private TextView locationName;
    TextView userName;
    TextView userContact;
    TextView email;
    LinearLayout paypalLayout;
    LinearLayout cashLayout;
    LinearLayout twoC2pLayout;
    LinearLayout zeroLayout;
    LinearLayout buttonGroup;
    LinearLayout buttonGroup2;
    RelativeLayout couponLayout;
    RelativeLayout discountLayout;
    RelativeLayout amujamuPointLayout;
    TextView bookName;
    TextView paymentMethod;
    TextView totalAmount;
    TextView paymentTrx;
    private TextView paymentMethodCash;
    private TextView totalAmountCash;
    private TextView expireTime;
    private TextView finalPayableText;
    TextView paymentMethod2c2p;
    TextView totalAmount2c2p;
    TextView transactionId2c2p;
    String ticketCode;

    String baseCurrency;
    NetworkHelper loginChecker;
    NoInternetDialog connectionDialog;
    FirebaseAnalytics analytics;
    /**
     * onCreate overwrites this and the next two fields with intent extras, and getStringExtra
     * gives null for an extra that is absent.
     */
    private String barcodeImageUrl = "";
    private String expiresAt = "";
    private String gateway = "";
    String cachedPaymentMethod = "";

    BookingPackageAdapter cartHelper = new BookingPackageAdapter();
    /**
     * Ids of packages to take out of the server cart. removeSelectedCartItems sends a remove
     * request only for cart packages whose id is listed here.
     */
    ArrayList<Integer> packageIds = new ArrayList<>();

    String lastMessage = "";

    BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);


    /**
     * Acts only when the gateway is "pay@all"; for any other gateway every layout stays as it is.
     * It shows the cash layout and the second button group, hides the other payment layouts, and
     * loads the barcode from barcodeImageUrl with a placeholder while it downloads.
     */
    final void showCounterPayment(String currency, double amount) {
        if (this.gateway.equals("pay@all")) {
            this.paypalLayout.setVisibility(View.GONE);
            this.cashLayout.setVisibility(View.VISIBLE);
            this.twoC2pLayout.setVisibility(View.GONE);
            this.zeroLayout.setVisibility(View.GONE);
            this.buttonGroup.setVisibility(View.GONE);
            this.buttonGroup2.setVisibility(View.VISIBLE);

            this.paymentMethodCash.setText("Payment Method: Online - Counter Payment(7-Eleven)");
            // The raw double is concatenated here, so 12.5 shows as "12.5", while totalAmountCash
            // below shows "12.50".
            this.totalAmount.setText("Total Amount: " + currency + " " + amount);

            // Counter payment expires one hour from now
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // Field 11 is Calendar.HOUR_OF_DAY, so this moves the time one hour ahead. For
            // example, 14:30 becomes 15:30, and 23:30 rolls over to 00:30 on the next day.
            calendar.add(11, 1);
            calendar.getTime();
            this.expireTime.setText("Expiry At: " + new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault()).format(calendar.getTime()));

            // Locale.US keeps a dot as the decimal separator whatever the device locale; currency
            // "USD" with amount 12.5 gives "Total Amount: USD 12.50".
            this.totalAmountCash.setText("Total Amount: " + currency + " " + String.format(Locale.US, "%.2f", Double.valueOf(amount)));
            this.finalPayableText.setText("Total Payable Amount:");
            this.barcodeImage.setVisibility(View.VISIBLE);
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this).load(this.barcodeImageUrl);
            request.placeholder(R.drawable.main_image);
            request.into(this.barcodeImage);
            this.lastMessage = "";
        }
    }

    /**
     * Posts one remove request per call. Under Volley's DefaultRetryPolicy, a timed-out try gets
     * one retry, with the 15000 ms timeout grown by the multiplier 1.0 to 30000 ms.
     */
    private void removeCartItem(JSONObject body) {
        com.android.volley.Request<JSONObject> request = new SuccessBookingJsonRequest(this, com.android.volley.Request.Method.POST, "https://manage.tourbook.example/api/v2/user/mycart/remove", body, new SuccessResponseListener(this), new SuccessErrorListener(this));
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(15000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(request, "json_obj_req");
    }

    final void loadBooking(int id) {
        String url = "https://manage.tourbook.example/api/v2/bookings/" + id;
        // The spinner is shown before queueing. The outcome is then handled by
        // SuccessBookingResponseListener or SuccessBookingErrorListener, with the same timeout and
        // retry rule as removeCartItem.
        this.loadingAnimation.setVisibility(View.VISIBLE);
        com.android.volley.Request<JSONObject> request = new SuccessJsonRequest(this, com.android.volley.Request.Method.GET, url, null, new SuccessBookingResponseListener(this), new SuccessBookingErrorListener(this));
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(15000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(request, "json_obj_req");
    }

    // Sends a remove request for every cart package whose id is in packageIds
    final void removeSelectedCartItems() {
        SharedPreferences sharedPreferences = getSharedPreferences("AMUJAMU", MODE_PRIVATE);
        // An unset or empty cart string makes new JSONObject throw; the outer catch then logs it
        // and sends nothing.
        String cart = sharedPreferences.getString("cart", "");
        try {
            JSONObject cartJson = new JSONObject(cart);
            JSONArray activeTours = cartJson.getJSONObject("data").getJSONArray("activeTours");
            // A JSONException on any tour, such as a missing date or packages array, ends the
            // whole scan, so later tours are not checked.
            for (int tourIndex = 0; tourIndex < activeTours.length(); tourIndex++) {
                JSONObject tour = activeTours.getJSONObject(tourIndex);
                int tourId = tour.getInt("id");
                String date = tour.getString("date");
                JSONArray packages = tour.getJSONArray("packages");
                for (int packageIndex = 0; packageIndex < packages.length(); packageIndex++) {
                    int packageId = packages.getJSONObject(packageIndex).getInt("id");
                    // Each package gets its own body,
                    // {"tours":[{"id":tourId,"date":date,"packages":[packageId]}]}, so three
                    // matching packages in one tour lead to three separate POSTs.
                    JSONObject removeRequest = new JSONObject();
                    try {
                        JSONArray tours = new JSONArray();
                        JSONObject tourEntry = new JSONObject();
                        JSONArray packageList = new JSONArray();
                        packageList.put(packageId);
                        tourEntry.put("id", tourId);
                        tourEntry.put("date", date);
                        tourEntry.put("packages", packageList);
                        tours.put(tourEntry);
                        removeRequest.put("tours", tours);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Linear search of packageIds. With packageIds [5, 9], packageId 9 is found at
                    // index 1, while 7 runs past the end and sends nothing.
                    boolean found = false;
                    int index = 0;
                    while (true) {
                        if (index >= this.packageIds.size()) {
                            break;
                        } else if (packageId == this.packageIds.get(index).intValue()) {
                            found = true;
                            break;
                        } else {
                            index++;
                        }
                    }
                    if (found) {
                        removeCartItem(removeRequest);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Must run after setContentView, since every findViewById depends on the inflated layout.
     * Besides binding views and click listeners, it resets the "initiated" and "applyCouponCode"
     * preferences to empty strings and creates loginChecker and connectionDialog, which onCreate
     * needs next.
     */
    private void initViews() {

        baseCurrency = getSharedPreferences("AMUJAMU", MODE_PRIVATE).getString("baseCurrency", "");
        loadingAnimation = findViewById(R.id.webView_success_book);
        loginChecker = new NetworkHelper(this);
        connectionDialog = new NoInternetDialog(this);
        this.errorCard = findViewById(R.id.error_layout_book_success);
        this.prefs = getSharedPreferences("AMUJAMU", MODE_PRIVATE);
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("initiated", "");
        editor.apply();

        this.recyclerView = findViewById(R.id.recycler_view_booking_success);
        this.recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);



        SharedPreferences.Editor afterApply = getSharedPreferences("AMUJAMU", MODE_PRIVATE).edit();
        afterApply.putString("applyCouponCode", "");
        afterApply.apply();

        this.totalPrice = findViewById(R.id.total_price_success);

        this.tourName = findViewById(R.id.tour_name_success);
        this.locationName = findViewById(R.id.location_name_success);
        this.tourDate = findViewById(R.id.tour_date_success_booking);
        this.userName = findViewById(R.id.user_name_success);
        this.userContact = findViewById(R.id.user_contact_success);
        this.email = findViewById(R.id.email_success);
        this.bookName = findViewById(R.id.book_name_success);

        this.paypalLayout = findViewById(R.id.payment_paypal);
        this.paymentMethod = findViewById(R.id.payment_method_success);
        this.paymentTrx = findViewById(R.id.payment_trx_success);
        this.totalAmount = findViewById(R.id.total_amount_success);
        this.amujamuPoints = findViewById(R.id.amujamu_point_success);

        this.cashLayout = findViewById(R.id.payment_cash);
        this.paymentMethodCash = findViewById(R.id.payment_method_success_cash);
        this.expireTime = findViewById(R.id.expire_time_success_cash);
        this.totalAmountCash = findViewById(R.id.total_amount_success_cash);
        this.finalPayableText = findViewById(R.id.final_payable_text);

        this.twoC2pLayout = findViewById(R.id.payment_2c2p);
        this.paymentMethod2c2p = findViewById(R.id.payment_method_2c2p);
        this.totalAmount2c2p = findViewById(R.id.total_amount_success_2c2p);
        this.transactionId2c2p = findViewById(R.id.transaction_id_2c2p);

        this.zeroLayout = findViewById(R.id.payment_zero);
        this.paymentMethodZero = findViewById(R.id.payment_method_zero);
        this.totalAmountZero = findViewById(R.id.total_amount_success_zero);

        // "download" is the Context.DOWNLOAD_SERVICE name, so this returns the system
        // DownloadManager.
        this.downloadManager = (DownloadManager) getSystemService("download");
        // Paired with unregisterReceiver in onDestroy; both lines must stay together.
        registerReceiver(this.downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        this.barcodeImage = findViewById(R.id.barcode_cash);

        this.cashLayout.setOnClickListener(new SuccessBookingStoragePermissionListener(this));
        this.discountPrice = findViewById(R.id.discount_price_success);
        this.discountLayout = findViewById(R.id.discount_layout);

        this.couponPrice = findViewById(R.id.coupon_price_success);
        this.payablePrice = findViewById(R.id.payable_price_success);
        this.couponLayout = findViewById(R.id.coupon_layout);
        this.amujamuPointLayout = findViewById(R.id.amujamu_point_layout);
        this.buttonGroup = findViewById(R.id.button_grp);
        this.buttonGroup2 = findViewById(R.id.button_grp_2);
        this.doneButton = findViewById(R.id.done_success_btn);
        this.doneButton.setOnClickListener(new SuccessBookingHomeListener(this));

        this.doneButton2 = findViewById(R.id.done_success_btn_2);
        this.doneButton2.setOnClickListener(new SuccessBookingAltHomeListener(this));
        this.downloadTicketButton = findViewById(R.id.download_ticket_btn);
        this.downloadTicketButton.setOnClickListener(new SuccessBookingDownloadListener(this));
        this.viewTicketButton = findViewById(R.id.view_ticket_btn);
        this.viewTicketButton.setOnClickListener(new SuccessBookingRefreshListener(this));


        this.errorCard.setOnClickListener(new SuccessBookingCheckoutListener(this));
    }

    /**
     * Expects the ticket where FileDownloader saved it, in <external storage>/Amujamu/, named by
     * ticketCode. If ticketCode is null, the file name contains "null".
     */
    final void openTicketPdf() {
        this.ticketFile = new File(Environment.getExternalStorageDirectory(), "Amujamu/tripnest_ticket_" + this.ticketCode + ".pdf");
        // The authority, the package name plus ".provider", must match a FileProvider declared for
        // the app whose paths cover this file, or getUriForFile throws IllegalArgumentException
        // before the try below.
        Uri fromFile = FileProvider.getUriForFile(this, getPackageName() + ".provider", this.ticketFile);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(fromFile, "application/pdf");
            // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. The read grant lets the chosen PDF
            // viewer open the content URI. setFlags replaces any flags set before.
            intent.setFlags(67108864 | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "No PDF Viewer Installed", 0).show();
        }
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE with request code 0, the only code
     * onRequestPermissionsResult answers itself.
     */
    final void requestStoragePermission() {
        ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_success_booking);
        // 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the keyboard is kept hidden when the screen
        // opens.
        getWindow().setSoftInputMode(3);
        this.analytics = FirebaseAnalytics.getInstance(this);

        this.gateway = getIntent().getStringExtra("gateWay");
        // Defaults to 0 when the extra is missing, in which case loadBooking requests bookings/0.
        this.bookingId = getIntent().getIntExtra("bookingId", 0);
        this.barcodeImageUrl = getIntent().getStringExtra("barcodeImageUrl");
        this.expiresAt = getIntent().getStringExtra("expiresAt");
        this.contentLayout = findViewById(R.id.full_content);
        // Content starts hidden. This method never makes it visible; offline it shows only the
        // error card.
        this.contentLayout.setVisibility(View.GONE);
        SharedPreferences preferences = getSharedPreferences("AMUJAMU", MODE_PRIVATE);
        this.tokenType = preferences.getString("token_type", "");
        this.accessToken = preferences.getString("access_token", "");

        this.deleteCartItem = preferences.getBoolean("deleteCartItem", false);
        // Must come before the network check, because loginChecker, connectionDialog and errorCard
        // are created in initViews.
        initViews();
        if (!this.loginChecker.isNetworkConnected()) {
            this.connectionDialog.show();
            this.errorCard.setVisibility(View.VISIBLE);
            // Returning here skips loadBooking, so no request is made while offline.
            return;
        }
        loadBooking(this.bookingId);
    }

    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.downloadReceiver);
    }

    /**
     * Handles only request code 0. Other codes, including 1 from checkStoragePermission, go to the
     * superclass. 0 in grantResults is PERMISSION_GRANTED; a denial shows nothing.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != 0) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == 0) {
            Toast.makeText(getApplicationContext(), "Storage permission has now been granted.", 0).show();
        }
    }

    /**
     * Returns true below API 23, where the permission is granted at install, or when it is already
     * held. Otherwise it starts a request with code 1 and returns false at once, so the caller
     * must try again after the user answers.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        return false;
    }

    /**
     * Renders cashLayout, not only the barcode, into a PNG named from the booking number. For
     * example, "A12" gives booking_no_A12.png in barcodeDirectory, which overwrites an older file
     * with that name.
     */
    public void saveBarcodeImage(String bokingNo) {

        String fileName = "booking_no_"+bokingNo +".png";
        this.barcodeDirectory.mkdirs();
        File file = new File(this.barcodeDirectory, fileName);
        // With the drawing cache enabled, getDrawingCache builds a bitmap of the layout as it is
        // currently drawn.
        this.cashLayout.setDrawingCacheEnabled(true);
        Bitmap drawingCache = this.cashLayout.getDrawingCache();
        // Reset before each try, so a failure after an earlier success still reports failure.
        this.barcodeSaved = false;

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                drawingCache.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                // The stream is closed even if compress or flush throws; barcodeSaved then stays
                // false.
                fileOutputStream.close();
            }
            this.barcodeSaved = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Context applicationContext;
        String message;
        if (this.barcodeSaved) {
            applicationContext = getApplicationContext();
            message = "barcode image saved in phone";
        } else {
            applicationContext = getApplicationContext();
            message = "sorry! couldn't save the image";
        }
        Toast.makeText(applicationContext,message, Toast.LENGTH_LONG).show();

        // Let the media scanner pick up the saved image
        Intent scanIntent;
        // On API 19 and later only the one file is scanned; older versions get a MEDIA_MOUNTED
        // broadcast for the whole folder. Either broadcast is sent whether or not the save
        // succeeded.
        if (Build.VERSION.SDK_INT >= 19) {
            scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri fromFile = Uri.fromFile(file);
            scanIntent.setData(fromFile);
            sendBroadcast(scanIntent);
            return;
        }
        sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse(Environment.getExternalStorageDirectory() + "/Download/tourbook")));
    }


    public void onBackPressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        // 32768 is FLAG_ACTIVITY_CLEAR_TASK and 268435456 is FLAG_ACTIVITY_NEW_TASK. Together they
        // make HomeActivity the new root of a cleared task, so back never returns to the booking
        // screens.
        intent.addFlags(32768);
        intent.addFlags(268435456);
        startActivity(intent);
        super.onBackPressed();
    }
}
