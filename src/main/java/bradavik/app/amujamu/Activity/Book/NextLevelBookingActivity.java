/*
 * Runs the checkout screen for one booking, whose id, reference and price are read from the JSON
 * that CreateBookingResponseListener passes in or saves. onCreate fills the form from session
 * preferences, parses the booking, then loads countries and the user's saved cards. Every network
 * call goes through send, and the listeners call back into the methods here. Pay now goes through
 * submitBooking. A card payment leaves for the 2C2P activity and comes back in onActivityResult,
 * which asks the server to verify it. The fields bookingId, referenceCode, grandTotal,
 * selectedCountryCode and the three payment-mode flags are shared by all these steps.
 */
package bradavik.app.amujamu.Activity.Book;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.garrovo.my2c2psdk.cores.My2c2pResponse;
import com.garrovo.my2c2psdk.cores.My2c2pSDK;
import com.garrovo.my2c2psdk.cores.My3DSActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.StoreCardAdapter;
import app.model.UserProfile;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.VolleySupport.AppController;

import static bradavik.app.amujamu.Activity.User.UserLogInActivity.body;

/**
 * Checkout step for the booking passed in extra "response": customer details, coupon, and payment
 * by card (2C2P SDK), stored card, PayPal, pay@all barcode or, for a zero amount, a plain
 * confirmation. Each payment ends on SuccessBookingActivity.
 */
public class NextLevelBookingActivity extends AppCompatActivity {
    /**
     * Base for every endpoint in this class; each request appends a relative path such as
     * bookings/{id}/verify or user/mycards/.
     */
    static final String API = "https://manage.booking.example/api/v2/";
    /**
     * Request code passed to startActivityForResult for the 2C2P activity; onActivityResult
     * ignores any other code.
     */
    static final int PAYMENT_REQUEST = 2;

    /**
     * currency starts from the saved base currency and is replaced by the booking price's currency
     * when parseBookingResponse finds one.
     */
    String tokenType, accessToken, currency = "", referenceCode = "", couponCode = "";
    /**
     * "0" and "" are the not-chosen values that submitBooking rejects when it validates the form.
     */
    String selectedCountryCode = "0", title = "";
    /**
     * -1 means no stored card has been picked yet, and payWithStoredCard refuses to pay in that
     * state.
     */
    int bookingId, selectedCardIndex = -1;
    /** Payable amount before any coupon; grandTotal is what is payable now. */
    double netPayable, grandTotal;
    /**
     * showPaymentLayout sets exactly one of the card, PayPal and cash modes; onActivityResult
     * reads cardPaymentMode and checkCashAvailability reads cashPaymentMode.
     */
    boolean validateFields, cardPaymentMode, payPalMode, cashPaymentMode, hasCards, paymentTabSelected, cashAllowed;
    SharedPreferences sessionPrefs;
    LottieAnimationView loadingAnimation;
    View creditCardLayout, storeCardLayout, payPalLayout, cashPaymentLayout, paymentTabs;
    Button payNowButton, applyCouponButton, removeCouponButton, zeroPayButton, cashTabButton, storeCardTabButton;
    CheckBox storeCardCheckBox, guestCheckBox;
    TextInputLayout firstNameLayout, lastNameLayout, emailLayout;
    EditText firstNameInput, lastNameInput, emailInput, phoneInput, couponInput;
    EditText cardNumberInput, cardMonthInput, cardYearInput, cardCvvInput;
    AutoCompleteTextView titleSelector, countrySelector, storedCardSelector;
    TextView payableValue;
    ArrayList<String> countryNames = new ArrayList<>();
    ArrayList<String> countryCodes = new ArrayList<>();
    ArrayList<String> titleOptions = new ArrayList<>(Arrays.asList("Mr", "Ms", "Mrs"));
    ArrayAdapter<String> countryAdapter;
    List<UserProfile> storedCards = new ArrayList<>();
    StoreCardAdapter storeCardAdapter = new StoreCardAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_level_booking);
        Toolbar toolbar = findViewById(R.id.toolbar_next_level);
        toolbar.setTitle("Checkout");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new NextLevelBackClickListener(this));

        // Token, base currency, user details, saved cards and the booking JSON are all read from
        // this one preferences file.
        sessionPrefs = getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        tokenType = sessionPrefs.getString("token_type", "");
        accessToken = sessionPrefs.getString("access_token", "");
        currency = sessionPrefs.getString("baseCurrency", "");
        // With the extra missing, cash starts out allowed, and checkCashAvailability can still
        // turn it off per package.
        cashAllowed = getIntent().getBooleanExtra("isCashPaymentAllowed", true);

        loadingAnimation = findViewById(R.id.webView_next_level);
        guestCheckBox = findViewById(R.id.guest_checkbox);
        firstNameLayout = findViewById(R.id.first_name_layout);
        lastNameLayout = findViewById(R.id.last_name_layout);
        emailLayout = findViewById(R.id.email_layout);
        firstNameInput = findViewById(R.id.first_name);
        lastNameInput = findViewById(R.id.last_name);
        emailInput = findViewById(R.id.email);
        phoneInput = findViewById(R.id.phone);
        titleSelector = findViewById(R.id.title_select);
        countrySelector = findViewById(R.id.country_select);
        couponInput = findViewById(R.id.coupon_input);
        applyCouponButton = findViewById(R.id.apply_coupon);
        removeCouponButton = findViewById(R.id.remove_coupon);
        payableValue = findViewById(R.id.payable_value);
        paymentTabs = findViewById(R.id.payment_tabs);
        storeCardTabButton = findViewById(R.id.tab_store_card);
        cashTabButton = findViewById(R.id.tab_cash);
        creditCardLayout = findViewById(R.id.credit_card_layout);
        storeCardLayout = findViewById(R.id.store_card_layout);
        payPalLayout = findViewById(R.id.paypal_layout);
        cashPaymentLayout = findViewById(R.id.cash_payment_layout);
        cardNumberInput = findViewById(R.id.card_number);
        cardMonthInput = findViewById(R.id.card_expiry_month);
        cardYearInput = findViewById(R.id.card_expiry_year);
        cardCvvInput = findViewById(R.id.card_cvv);
        storeCardCheckBox = findViewById(R.id.store_card_checkbox);
        storedCardSelector = findViewById(R.id.stored_card_select);
        payNowButton = findViewById(R.id.pay_now);
        zeroPayButton = findViewById(R.id.zero_pay);

        guestCheckBox.setOnCheckedChangeListener(new GuestHintCheckedListener(this));
        titleSelector.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item_my_style, titleOptions));
        titleSelector.setOnItemClickListener(new TitleSelectedListener(this));
        countryAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_my_style, countryNames);
        countrySelector.setAdapter(countryAdapter);
        countrySelector.setOnItemClickListener(new CountryCodeSelectedListener(this));
        storedCardSelector.setOnItemClickListener(new PositionSelectedListener(this));
        applyCouponButton.setOnClickListener(new CouponApplyClickListener(this));
        removeCouponButton.setOnClickListener(new CouponRemoveClickListener(this));
        findViewById(R.id.tab_card).setOnClickListener(new NextLevelPaymentTabListener(this));
        storeCardTabButton.setOnClickListener(new NextLevelOtherTabListener(this));
        findViewById(R.id.tab_paypal).setOnClickListener(new NextLevelActionListener(this));
        cashTabButton.setOnClickListener(new NextLevelConfirmListener(this));
        findViewById(R.id.new_card).setOnClickListener(new NextLevelRefreshListener(this));
        payNowButton.setOnClickListener(new PayNowClickListener(this));
        zeroPayButton.setOnClickListener(new NextLevelZeroPayListener(this));
        RecyclerView cardsRecycler = findViewById(R.id.store_card_recycler);
        cardsRecycler.setLayoutManager(new LinearLayoutManager(this));
        cardsRecycler.setAdapter(storeCardAdapter);

        // The user's own details fill the form; a coupon copied from the wallet fills the coupon field.
        try {
            JSONObject user = new JSONObject(sessionPrefs.getString("userInfo", "{}"));
            firstNameInput.setText(user.optString("firstName"));
            lastNameInput.setText(user.optString("lastName"));
            emailInput.setText(user.optString("email"));
            phoneInput.setText(user.optString("contactNumber"));
            // The coupon is nested JSON under its own key; if it is absent, "{}" yields an empty
            // CouponCode.
            couponInput.setText(new JSONObject(sessionPrefs.getString("applyCouponCode", "{}")).optString("CouponCode"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String response = getIntent().getStringExtra("response");
        // Falls back to the booking that CreateBookingResponseListener saved under "initiated"
        // when the screen is opened without the extra.
        parseBookingResponse(response != null ? response : sessionPrefs.getString("initiated", ""));

        // The country list arrives asynchronously; the user's country can only be preselected once
        // the names and codes are filled in.
        send(new NextLevelRequest(this, Request.Method.GET, API + "helpers/countries", null,
                new CountryListResponseListener(this), new HideProgressErrorListener(this)));
        loadMyCards();
    }

    private void send(Request<JSONObject> request) {
        // The loader is shown here for every request; hiding it again is left to each request's
        // listeners.
        loadingAnimation.setVisibility(View.VISIBLE);
        // 15000 ms timeout, one retry, backoff multiplier 1.0, so a retry waits the same 15
        // seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(request, "json_obj_req");
    }

    /**
     * Reads the booking: id, reference and price. The payable text shows the current grand total;
     * netPayable keeps the amount without coupon. A zero amount is confirmed without payment.
     */
    void parseBookingResponse(String json) {
        try {
            JSONObject data = new JSONObject(json).getJSONObject("data");
            bookingId = data.getInt("id");
            referenceCode = data.getString("referenceNumber");
            JSONObject price = data.getJSONObject("price");
            currency = price.optString("currency", currency);
            // grandTotal falls back to price.original, then to 0. For example, with no grandTotal
            // and an original of 120, the payable amount is 120.
            grandTotal = price.optDouble("grandTotal", price.optDouble("original", 0));
            // Adding the coupon discount back gives the pre-coupon amount. For example, a
            // grandTotal of 90 with a couponDiscount of 10 gives a netPayable of 100.
            netPayable = grandTotal + price.optDouble("couponDiscount", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Locale.US keeps a dot as the decimal separator on any device, so 1234.5 shows as
        // "1234.50".
        payableValue.setText(currency + " " + String.format(Locale.US, "%.2f", grandTotal));
        // Only an exact zero switches to the zero-pay button; every payment tab is hidden then.
        zeroPayButton.setVisibility(grandTotal == 0 ? View.VISIBLE : View.GONE);
        paymentTabs.setVisibility(grandTotal == 0 ? View.GONE : View.VISIBLE);
        if (grandTotal == 0) payNowButton.setVisibility(View.GONE);
    }

    /**
     * Sends the customer details and coupon to the booking. With validateFields the form is checked
     * first and nothing is sent while a field is wrong.
     */
    void submitBooking() {
        String firstName = firstNameInput.getText().toString().trim();
        String lastName = lastNameInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        if (validateFields) {
            // Each check clears its error when the field is valid, so errors from a previous
            // attempt do not linger.
            firstNameLayout.setError(firstName.isEmpty() ? getString(R.string.error_field_message) : null);
            lastNameLayout.setError(lastName.isEmpty() ? getString(R.string.error_field_message) : null);
            emailLayout.setError(Patterns.EMAIL_ADDRESS.matcher(email).matches() ? null : getString(R.string.error_field_message));
            // All three errors are set before returning, so every wrong field is marked in one
            // pass.
            if (firstName.isEmpty() || lastName.isEmpty() || emailLayout.getError() != null) return;
            // Title, country and phone have no inline error; a missing one is reported in a single
            // dialog.
            if (phone.isEmpty() || title.isEmpty() || selectedCountryCode.equals("0")) {
                showMessageDialog("Missing details", "Please choose a title and a country and give a contact number.");
                return;
            }
        }
        // The selected country code is sent as the customer's nationality.
        JSONObject customer = body("title", title, "firstName", firstName, "lastName", lastName, "email", email,
                "contactNumber", phone, "nationality", selectedCountryCode);
        // couponCode is sent even when empty, so a coupon removal reaches the server along with
        // the customer details.
        JSONObject update = body("couponCode", couponCode);
        try {
            // put can throw JSONException; if it does, the request still goes out with whatever
            // update holds.
            customer.put("isGuest", guestCheckBox.isChecked());
            update.put("customer", customer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(new BookingRequest(this, Request.Method.PUT, API + "user/bookings/" + bookingId, update,
                new BookingSuccessListener(this), new BookingAlertErrorListener(this)));
    }

    void checkCoupon(String code) {
        JSONObject coupon = body("couponCode", code);
        SharedPreferences.Editor editor = sessionPrefs.edit();
        // The coupon body is stored under "JSONCoupon" before the request is sent, so it is saved
        // even if the request fails.
        editor.putString("JSONCoupon", coupon.toString());
        editor.apply();
        send(new NextLevelJsonRequest(this, Request.Method.POST, API + "bookings/" + bookingId + "/coupon", coupon,
                new NextLevelCouponResponseListener(this), new NextLevelCouponErrorListener(this)));
    }

    /**
     * Starts the 2C2P SDK for a card payment of the current grand total, charged to the booking
     * reference.
     */
    private void startCardPayment(My2c2pSDK sdk, String cardHolderName) {
        sdk.version = "9.4";
        sdk.merchantID = getString(R.string.my2c2p_merchant_id);
        sdk.secretKey = getString(R.string.my2c2p_secret_key);
        sdk.privateKey = getString(R.string.my2c2p_private_key);
        // The booking reference doubles as the gateway's transaction code, so one booking maps to
        // one code.
        sdk.uniqueTransactionCode = referenceCode;
        sdk.desc = "Booking " + referenceCode;
        // grandTotal is used as it is at this moment, so an applied coupon lowers the charge.
        sdk.amount = grandTotal;
        // currency must be an ISO 4217 code or Currency.getInstance throws. The numeric code is
        // padded to three digits, so USD becomes "840".
        sdk.currencyCode = String.format(Locale.US, "%03d", Currency.getInstance(currency).getNumericCode());
        sdk.paymentChannel = My2c2pSDK.PaymentChannel.CREDIT_CARD;
        sdk.request3DS = "Y";
        sdk.cardHolderName = cardHolderName;
        sdk.cardHolderEmail = emailInput.getText().toString().trim();
        // The configured SDK goes to My3DSActivity as a Parcelable, and the outcome comes back in
        // onActivityResult under PAYMENT_REQUEST.
        startActivityForResult(new Intent(this, My3DSActivity.class).putExtra("My2c2pSDK", (Parcelable) sdk), PAYMENT_REQUEST);
    }

    void submitCardDetails() {
        My2c2pSDK sdk = new My2c2pSDK();
        // Spaces typed between digit groups are removed, so "1234 5678" is sent as "12345678".
        sdk.pan = cardNumberInput.getText().toString().replace(" ", "");
        sdk.cardExpireMonth = cardMonthInput.getText().toString().trim();
        sdk.cardExpireYear = cardYearInput.getText().toString().trim();
        sdk.securityCode = cardCvvInput.getText().toString().trim();
        sdk.storeCard = storeCardCheckBox.isChecked();
        sdk.panCountry = selectedCountryCode;
        // The card holder name is the first and last name joined by one space.
        startCardPayment(sdk, firstNameInput.getText() + " " + lastNameInput.getText());
    }

    public void startStoredCardPayment(String storedCardUniqueId, String cardHolderName, String securityCode) {
        My2c2pSDK sdk = new My2c2pSDK();
        // A stored card is identified only by its unique id and security code; no card number or
        // expiry is set.
        sdk.storedCardUniqueID = storedCardUniqueId;
        sdk.securityCode = securityCode;
        startCardPayment(sdk, cardHolderName);
    }

    void payWithStoredCard() {
        if (selectedCardIndex < 0) {
            showMessageDialog("Stored cards", "Please choose a card.");
            return;
        }
        UserProfile card = storedCards.get(selectedCardIndex);
        // The card is charged with an empty security code.
        startStoredCardPayment(card.getPhone(), card.getFirstName(), "");
    }

    /** No PayPal library is used: the server settles the PayPal payment of the booking. */
    void startPayPalPayment() {
        // The booking's own id field is passed, so the verify request targets the current booking.
        confirmPayment("paypal", bookingId);
    }

    void payAllAtOnce() {
        // No body is sent; the result goes to the barcode listener.
        send(new BookingRequest(this, Request.Method.POST, API + "bookings/" + bookingId + "/barcode", null,
                new BarcodeResponseListener(this), new BookingErrorListener(this)));
    }

    void loadMyCards() {
        send(new BookingHeaderRequest(this, Request.Method.GET, API + "user/mycards/", null,
                new CardsResponseListener(this), new SilentErrorListener(this)));
    }

    /** Lists the cards saved under "mycards", each with a pay button. */
    void loadStoredCards() {
        // A new list replaces the old one on each call, so reloading never duplicates cards. A
        // JSON error keeps the cards parsed before it.
        storedCards = new ArrayList<>();
        ArrayList<String> cardNumbers = new ArrayList<>();
        try {
            JSONArray cards = new JSONArray(sessionPrefs.getString("mycards", "[]"));
            for (int i = 0; i < cards.length(); i++) {
                JSONObject card = cards.getJSONObject(i);
                storedCards.add(new UserProfile(card.getInt("id"), card.getString("cardHolderName"), card.getString("maskedCardNumber"),
                        card.getString("storedCardUniqueId"), card.getString("cardType"), true, false));
                cardNumbers.add(card.getString("maskedCardNumber"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        storeCardAdapter.setData(storedCards, this);
        storeCardAdapter.notifyDataSetChanged();
        storedCardSelector.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item_my_style, cardNumbers));
        // The stored-card tab is hidden while no card could be parsed.
        storeCardTabButton.setVisibility(storedCards.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Cash (pay@all) is offered only when every package of the booking allows it and none excludes
     * the chosen country.
     */
    void checkCashAvailability(String countryCode) {
        boolean allowed = cashAllowed;
        try {
            JSONArray tours = new JSONArray(sessionPrefs.getString("JSONTourObject", "[]"));
            for (int i = 0; i < tours.length(); i++) {
                JSONArray packages = tours.getJSONObject(i).getJSONArray("package");
                for (int j = 0; j < packages.length(); j++) {
                    JSONObject pack = packages.getJSONObject(j);
                    // Each package must allow cash and must not list the country. The code is
                    // matched with its quotes, so "TH" matches inside ["TH","MY"] but not inside
                    // "THA".
                    allowed &= pack.getBoolean("isCashPayment") && !pack.getString("excludedCountries").contains("\"" + countryCode + "\"");
                }
            }
        } catch (JSONException e) {
            // Unreadable tour data turns cash off instead of leaving the earlier result in place.
            allowed = false;
        }
        cashTabButton.setVisibility(allowed ? View.VISIBLE : View.GONE);
        // When cash is no longer allowed but is the current mode, the screen switches to card
        // payment so that an unavailable method is not shown.
        if (!allowed && cashPaymentMode) selectCardPayment();
    }

    void preselectCountry() {
        String code = "";
        try {
            code = new JSONObject(sessionPrefs.getString("userInfo", "{}")).optString("countryCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A code not found gives -1. Neither that nor a match at index 0 is applied, and the cash
        // check then runs with the current code, initially "0".
        int index = countryCodes.indexOf(code);
        if (index > 0) {
            countrySelector.setText(countryNames.get(index), false);
            selectedCountryCode = code;
        }
        checkCashAvailability(selectedCountryCode);
    }

    private void showPaymentLayout(View layout, boolean card, boolean payPal, boolean cash) {
        creditCardLayout.setVisibility(layout == creditCardLayout ? View.VISIBLE : View.GONE);
        // The stored-card layout is hidden whichever layout is chosen.
        storeCardLayout.setVisibility(View.GONE);
        payPalLayout.setVisibility(layout == payPalLayout ? View.VISIBLE : View.GONE);
        cashPaymentLayout.setVisibility(layout == cashPaymentLayout ? View.VISIBLE : View.GONE);
        payNowButton.setVisibility(View.VISIBLE);
        cardPaymentMode = card;
        payPalMode = payPal;
        cashPaymentMode = cash;
        // Every tab switch clears hasCards.
        hasCards = false;
    }

    void selectPayPal() {
        showPaymentLayout(payPalLayout, false, true, false);
    }

    void selectCashPayment() {
        showPaymentLayout(cashPaymentLayout, false, false, true);
    }

    void selectCardPayment() {
        showPaymentLayout(creditCardLayout, true, false, false);
        // Choosing card payment ticks "store card" each time, so a new card is saved unless the
        // user unticks it.
        storeCardCheckBox.setChecked(true);
    }

    void fetchConfirmationToken(String paymentType) {
        // The server's reply carries a confirmation word, which the success listener receives
        // together with paymentType.
        send(new NextLevelRequest(this, Request.Method.POST, API + "bookings/" + bookingId + "/token", body("gateway", paymentType),
                new AnimalSuccessListener(this, paymentType), new NextLevelErrorListener(this)));
    }

    void showAnimalDialog(String paymentType, String animal) {
        new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setTitle("Confirm booking")
                .setMessage("Your confirmation word is \"" + animal + "\".")
                .setPositiveButton("Confirm", (dialog, which) -> confirmBooking(paymentType, animal))
                .setNegativeButton("Cancel", new NextLevelDismissListener(this))
                .show();
    }

    void confirmBooking(String paymentType, String animal) {
        // Sends the gateway and the confirmation word to the confirm endpoint of the booking.
        send(new BookingRequest(this, Request.Method.POST, API + "bookings/" + bookingId + "/confirm",
                body("gateway", paymentType, "animal", animal),
                new ZeropayResponseListener(this), new NextLevelRequestErrorListener(this)));
    }

    /**
     * The bookingId parameter, not the field, chooses the booking to verify.
     */
    void confirmPayment(String paymentType, int bookingId) {
        send(new BookingRequest(this, Request.Method.POST, API + "bookings/" + bookingId + "/verify", body("gateway", paymentType),
                new VerifySuccessListener(this, paymentType), new PaymentErrorListener(this)));
    }

    void showSuccessScreen(String paymentType, int bookingId) {
        startActivity(new Intent(this, SuccessBookingActivity.class).putExtra("gateWay", paymentType).putExtra("bookingId", bookingId));
        // finish removes checkout from the back stack, so Back from the success screen does not
        // reopen it.
        finish();
    }

    void processBarcodePayment(String gateway, int bookingId, String barcodeImageUrl, String expiresAt) {
        // Carries the barcode image address and expiry to the success screen along with the
        // gateway and booking.
        startActivity(new Intent(this, SuccessBookingActivity.class).putExtra("gateWay", gateway).putExtra("bookingId", bookingId)
                .putExtra("barcodeImageUrl", barcodeImageUrl).putExtra("expiresAt", expiresAt));
        finish();
    }

    void showMessageDialog(String title, String message) {
        new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", new DismissDialogListener(this))
                .show();
    }

    /**
     * A paid card result tells the server to verify the booking's 2C2P payment; a new card the user
     * chose to keep is saved to the user's cards. Other codes show the gateway's reason.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled 3DS screen that returns no data is ignored, leaving the user on checkout.
        if (requestCode != PAYMENT_REQUEST || data == null) return;
        My2c2pResponse response = data.getParcelableExtra("Response");
        String code = response.getRespCode();
        // Only response codes "00", "000" and "001" count as paid; any other code shows the
        // gateway's fail reason.
        if (!code.equals("00") && !code.equals("000") && !code.equals("001")) {
            showMessageDialog("Payment failed", response.getFailReason());
            return;
        }
        if (cardPaymentMode && storeCardCheckBox.isChecked()) {
            // The number is read again from the input. It is only used for a new card, because
            // cardPaymentMode is false after the stored-card tab.
            String pan = cardNumberInput.getText().toString().replace(" ", "");
            // Only the last four digits are kept, so "1234567812345678" becomes
            // "XXXXXXXXXXXX5678". Four digits or fewer are sent unchanged.
            String masked = pan.length() > 4 ? "XXXXXXXXXXXX" + pan.substring(pan.length() - 4) : pan;
            send(new BookingHeaderRequest(this, Request.Method.POST, API + "user/mycards/",
                    body("cardHolderName", firstNameInput.getText() + " " + lastNameInput.getText(), "maskedCardNumber", masked),
                    new PaymentSuccessListener(this), new CartErrorListener(this)));
        }
        // Verification runs whether or not the card is saved; the two requests are sent one after
        // the other, with no ordering between their responses.
        confirmPayment("2c2p", bookingId);
    }

    @Override
    public void onBackPressed() {
        // Back always asks first and never leaves checkout directly; the Leave button's listener
        // handles leaving.
        new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setTitle("Leave checkout")
                .setMessage("Your booking stays unpaid. Do you want to leave?")
                .setPositiveButton("Leave", new FinishActivityListener(this))
                .setNegativeButton("Stay", new StayInCheckoutListener(this))
                .show();
    }
}
