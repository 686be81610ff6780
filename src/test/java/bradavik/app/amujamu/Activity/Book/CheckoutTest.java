/*
 * Runs checkout from a cart that already holds one package, then each payment path: card and
 * stored card through the payment SDK's activity, PayPal, cash, and a zero amount. Each path ends
 * on the success screen with a gateway name. The `checkout` helper signs in, puts the package into
 * the server's cart and opens checkout from the home screen's cart tab. It stores the screen in
 * the `checkout` field, which `booking()`, `applyCoupon`, `fillCustomer`, `payThroughSdk` and
 * `success` all read, so each test assigns it first. Results are checked both on screen and on the
 * server's copy of the booking.
 */
package bradavik.app.amujamu.Activity.Book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.garrovo.my2c2psdk.cores.My2c2pResponse;
import com.garrovo.my2c2psdk.cores.My3DSActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import bradavik.app.amujamu.Activity.MainPage.HomeActivity;
import bradavik.app.amujamu.R;
import stubs.server.PaymentGateway;
import stubs.server.StubServer;

/** Checkout, card payment through the payment SDK against the gateway stand-in, the other payments and the success screen. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends ShopTest
{
    /**
     * Each test must assign this before calling any helper that reads it.
     */
    private NextLevelBookingActivity checkout;

    @Test
    public void detailsAreCheckedAndSentWithTitleNationalityAndGuest()
    {
        // Tour 201, package 2011, schedule 5, with quantity id 6 at a count of 2. At 2300 each,
        // that is 2 × 2300 = THB 4600.00.
        checkout = checkout(201, 2011, 5, 6, 2);
        assertEquals("THB 4600.00", text(checkout, R.id.payable_value));
        assertEquals("Anna", text(checkout, R.id.first_name));
        // An emptied first name shows an error on its layout. The first name comes filled from the
        // profile.
        type(checkout, R.id.first_name, "");
        click(checkout, R.id.pay_now);
        assertNotNull(((TextInputLayout) checkout.findViewById(R.id.first_name_layout)).getError());
        type(checkout, R.id.first_name, "Mali");
        click(checkout, R.id.pay_now);
        // With a name but no title or nationality, a dialog stops the payment and no PUT is sent.
        assertEquals("Missing details", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(server.received.stream().noneMatch(c -> c.method.equals("PUT")));

        // Title entry 1 turns out as "Ms" and country entry 2 as "SGP" in the saved customer.
        pick(checkout.findViewById(R.id.title_select), 1);
        pick(checkout.findViewById(R.id.country_select), 2);
        // Ticking the guest box relabels the name fields for the guest.
        click(checkout, R.id.guest_checkbox);
        assertEquals("Guest's First Name (as on Travel Document)", ((TextInputLayout) checkout.findViewById(R.id.first_name_layout)).getHint().toString());
        click(checkout, R.id.pay_now);
        // Pay now saves the customer to the booking. The wait lasts until the server's copy shows
        // the new name.
        waitFor(() -> booking().getAsJsonObject("customer").get("firstName").getAsString().equals("Mali"));
        JsonObject customer = booking().getAsJsonObject("customer");
        assertEquals("Ms", customer.get("title").getAsString());
        assertEquals("SGP", customer.get("nationality").getAsString());
        assertTrue(customer.get("isGuest").getAsBoolean());

        // Later updates are refused with a 422, and its message appears in a dialog titled
        // "ERROR".
        server.route("PUT", "/api/v2/user/bookings/{id}", c -> {
            throw new StubServer.Fail(422, "This booking can no longer be changed.");
        });
        click(checkout, R.id.pay_now);
        waitFor(() -> "This booking can no longer be changed.".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertEquals("ERROR", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void couponAppliesWhenValidAndIsRefusedWhenUnknownOrExpired()
    {
        checkout = checkout(201, 2011, 5, 6, 2);
        applyCoupon("NOPE");
        // An unknown code gives a toast and leaves the total alone.
        waitFor(() -> "Invalid coupon code.".equals(ShadowToast.getTextOfLatestToast()));
        applyCoupon("ISLAND300");
        // ISLAND300 takes 300 off, so 4600 − 300 = THB 4300.00. The server's booking records the
        // discount.
        waitFor(() -> text(checkout, R.id.payable_value).equals("THB 4300.00"));
        assertTrue(checkout.findViewById(R.id.coupon_input).getWidth() > 0);
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.remove_coupon).getVisibility());
        assertEquals(300, booking().getAsJsonObject("price").get("couponDiscount").getAsDouble(), 0);

        click(checkout, R.id.remove_coupon);
        // Removing the coupon restores THB 4600.00 on screen and sets the server's discount back
        // to 0.
        waitFor(() -> text(checkout, R.id.payable_value).equals("THB 4600.00") && booking().getAsJsonObject("price").get("couponDiscount").getAsDouble() == 0);
        // The first catalogue coupon is given a past expiry, and the test expects WELCOME10 to be
        // refused as expired.
        server.catalogue.getAsJsonArray("coupons").get(0).getAsJsonObject().addProperty("expiresAt", "2020-01-01 00:00:00");
        applyCoupon("WELCOME10");
        waitFor(() -> "This coupon has expired.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cashIsOfferedWhereTheCountryAllowsAndPayAtAllGivesTheBarcodeToSave()
    {
        // Adds SGP to the excluded countries of the catalogue's fourth package, so cash must
        // disappear for that nationality.
        server.catalogue.getAsJsonArray("packages").get(3).getAsJsonObject().getAsJsonArray("excludedCountries").add("SGP");
        checkout = checkout(201, 2011, 5, 6, 2);
        pick(checkout.findViewById(R.id.country_select), 2);
        assertEquals(View.GONE, checkout.findViewById(R.id.tab_cash).getVisibility());
        fillCustomer();
        // After switching nationality to entry 1 in `fillCustomer`, cash is offered again.
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.tab_cash).getVisibility());
        click(checkout, R.id.tab_cash);
        click(checkout, R.id.pay_now);

        // Cash goes through the "pay@all" gateway. The booking stays pending and the success
        // screen shows a barcode with an expiry.
        SuccessBookingActivity success = success("pay@all");
        waitFor(() -> success.findViewById(R.id.payment_cash).getVisibility() == View.VISIBLE);
        assertEquals("Total Amount: THB 4600.00", text(success, R.id.total_amount_success_cash));
        assertTrue(text(success, R.id.expire_time_success_cash).startsWith("Expiry At: "));
        assertEquals("pending", booking().get("status").getAsString());
        // Storage permission is granted before the tap, so the barcode is written. The file name
        // uses the booking's `referenceCode`.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(success, R.id.payment_cash);
        assertEquals("barcode image saved in phone", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Download/tourbook/booking_no_" + checkout.referenceCode + ".png").exists());
    }

    @Test
    public void cardIsDeclinedByDefaultThenPaidIsConfirmedAndTheSuccessScreenHandsOnTheTicket()
    {
        checkout = checkout(201, 2011, 5, 6, 2);
        fillCustomer();
        click(checkout, R.id.tab_card);
        type(checkout, R.id.card_number, "4111 1111 1111 1111");
        type(checkout, R.id.card_expiry_month, "12");
        type(checkout, R.id.card_expiry_year, "2031");
        type(checkout, R.id.card_cvv, "123");
        // By default the gateway declines, with respCode "99". The booking stays "initiated" and
        // no next screen is started.
        assertEquals("99", payThroughSdk());
        assertEquals("Payment failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals("Transaction declined by the card issuer", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("initiated", booking().get("status").getAsString());
        assertNull(shadowOf(checkout).peekNextStartedActivity());

        // `payNext` makes the following card payment succeed, with respCode "00".
        PaymentGateway.payNext();
        assertEquals("00", payThroughSdk());
        SuccessBookingActivity success = success("2c2p");
        waitFor(() -> success.findViewById(R.id.payment_2c2p).getVisibility() == View.VISIBLE);
        assertEquals("Total Paid: THB 4600.00", text(success, R.id.total_amount_success_2c2p));
        assertEquals("paid", booking().get("status").getAsString());
        // The card just paid with is saved to the user's cards as the third entry, masked to its
        // last four digits.
        waitFor(() -> call("GET", "/api/v2/user/mycards", null).getAsJsonArray("data").size() == 3);
        assertEquals("XXXXXXXXXXXX1111", call("GET", "/api/v2/user/mycards", null).getAsJsonArray("data").get(2).getAsJsonObject().get("maskedCardNumber").getAsString());
        // A paid booking empties the server's cart.
        waitFor(() -> call("GET", "/api/v2/user/mycart", null).getAsJsonObject("data").getAsJsonArray("activeTours").size() == 0);

        String ticket = "tripnest_ticket_" + checkout.referenceCode + ".pdf";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(success, R.id.download_ticket_btn);
        DownloadManager downloads = (DownloadManager) success.getSystemService(Context.DOWNLOAD_SERVICE);
        // The ticket request is read from id 0, or from id 1 if id 0 has none.
        DownloadManager.Request request = shadowOf(downloads).getRequest(0) != null ? shadowOf(downloads).getRequest(0) : shadowOf(downloads).getRequest(1);
        assertTrue(shadowOf(request).getUri().toString().endsWith("/tickets/" + checkout.referenceCode + ".pdf"));
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Amujamu/" + ticket));
        click(success, R.id.view_ticket_btn);
        Intent viewed = shadowOf(success).getNextStartedActivity();
        // Viewing the ticket opens it through the app's file provider URI, with read permission
        // granted.
        assertEquals("content://bradavik.app.amujamu.provider/tickets/" + ticket, viewed.getDataString());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, viewed.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        click(success, R.id.done_success_btn);
        Intent home = shadowOf(success).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Done returns home on a cleared task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
    }

    @Test
    public void storedCardPaysThroughTheSdk()
    {
        // Gson reads this single-quoted JSON. One stored card is seeded on the catalogue's first
        // user before checkout loads its card list.
        JsonArray cards = JsonParser.parseString("[{'id':1,'cardHolderName':'Anna Lee','maskedCardNumber':'XXXXXXXXXXXX4242','storedCardUniqueId':'SC0042',"
                + "'cardType':'VISA'}]").getAsJsonArray();
        server.catalogue.getAsJsonArray("users").get(0).getAsJsonObject().add("cards", cards);
        checkout = checkout(201, 2011, 5, 6, 2);
        fillCustomer();
        click(checkout, R.id.tab_store_card);
        // Stored card entry 0 is the seeded VISA card.
        pick(checkout.findViewById(R.id.stored_card_select), 0);
        PaymentGateway.payNext();
        assertEquals("00", payThroughSdk());
        success("2c2p");
        assertEquals("paid", booking().get("status").getAsString());
    }

    @Test
    public void payPalIsDeclinedUnlessItsStandInSettlesThePayment()
    {
        checkout = checkout(201, 2011, 5, 6, 2);
        fillCustomer();
        click(checkout, R.id.tab_paypal);
        click(checkout, R.id.pay_now);
        // A declined PayPal payment is checked through a "/verify" call. It leaves the booking
        // "initiated" and starts no screen.
        waitFor(() -> server.received.stream().anyMatch(c -> c.path.endsWith("/verify")) && checkout.loadingAnimation.getVisibility() == View.GONE);
        assertNull(shadowOf(checkout).peekNextStartedActivity());
        assertEquals("initiated", booking().get("status").getAsString());

        // `payPalNext` lets the next PayPal payment settle. The success screen then shows "PAYID-"
        // plus the reference code.
        PaymentGateway.payPalNext();
        click(checkout, R.id.pay_now);
        SuccessBookingActivity success = success("paypal");
        waitFor(() -> success.findViewById(R.id.payment_paypal).getVisibility() == View.VISIBLE);
        assertEquals("Payment TRX ID: PAYID-" + checkout.referenceCode, text(success, R.id.payment_trx_success));
    }

    @Test
    public void zeroAmountIsConfirmedWithTheConfirmationWord()
    {
        // A coupon for 100 percent with an empty tour list and a later expiry.
        server.catalogue.getAsJsonArray("coupons").add(JsonParser.parseString("{'id':9,'name':'FREE100','type':'general','percentage':100,'amount':0,"
                + "'currency':'THB','expiresAt':'2030-12-31 23:59:59','timezone':'Asia/Bangkok','tourIds':[]}"));
        checkout = checkout(201, 2011, 5, 6, 2);
        applyCoupon("FREE100");
        // 100 percent off 4600 gives THB 0.00, which hides the payment tabs and leaves only the
        // confirm button.
        waitFor(() -> text(checkout, R.id.payable_value).equals("THB 0.00"));
        assertEquals(View.GONE, checkout.findViewById(R.id.payment_tabs).getVisibility());
        click(checkout, R.id.zero_pay);
        SuccessBookingActivity success = success("zeropay");
        waitFor(() -> success.findViewById(R.id.payment_zero).getVisibility() == View.VISIBLE);
        assertEquals("Total Paid: THB 0.00", text(success, R.id.total_amount_success_zero));
        assertEquals("paid", booking().get("status").getAsString());
    }

    /** Checkout as the cart opens it, signed in, for the package put in the cart on the tour's first date. */
    private NextLevelBookingActivity checkout(int tour, int pack, int schedule, int... quantities)
    {
        signIn("anna@example.com");
        addToCart(tour, day(tour, 0), pack, schedule, quantities);
        HomeActivity home = openCart();
        click(home, R.id.check_out_from_cart);
        NextLevelBookingActivity checkout = follow(home, NextLevelBookingActivity.class);
        // The cart's own for-result start is consumed here, so it does not linger for later
        // checks.
        shadowOf(home).getNextStartedActivityForResult(); // a fragment starts activities for a result (-1)
        // Checkout is ready only when the country list holds more than one entry, the stored card
        // dropdown has an adapter and loading has ended.
        waitFor(() -> checkout.countryNames.size() > 1 && checkout.storedCardSelector.getAdapter() != null && checkout.loadingAnimation.getVisibility() == View.GONE);
        return checkout;
    }

    /** The booking on the server. */
    private JsonObject booking()
    {
        // Reads the booking by the id that checkout holds, so it needs `checkout` to be set.
        return call("GET", "/api/v2/bookings/" + checkout.bookingId, null).getAsJsonObject("data");
    }

    private void applyCoupon(String code)
    {
        // The code is typed first, then applied with a separate tap.
        type(checkout, R.id.coupon_input, code);
        click(checkout, R.id.apply_coupon);
    }

    /** Title and nationality (Thailand); name, e-mail and phone come from the profile. */
    private void fillCustomer()
    {
        pick(checkout.findViewById(R.id.title_select), 1);
        pick(checkout.findViewById(R.id.country_select), 1);
    }

    /** Pay now, then the SDK's screen as Android starts it, until it hands its result back; returns the gateway's respCode. */
    private String payThroughSdk()
    {
        click(checkout, R.id.pay_now);
        // Pay now starts the SDK's screen for a result. The helper waits until that start is
        // recorded.
        waitFor(() -> shadowOf(checkout).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(checkout).getNextStartedActivityForResult();
        // The same start is also recorded as a plain start. It is taken off that queue so `follow`
        // later finds the success screen instead.
        shadowOf(checkout).getNextStartedActivity();
        // The SDK activity is built from the recorded intent, as Android would start it, and runs
        // until it finishes itself.
        My3DSActivity sdk = Robolectric.buildActivity(My3DSActivity.class, started.intent).setup().get();
        waitFor(sdk::isFinishing);
        Intent result = shadowOf(sdk).getResultIntent();
        // Its result code and intent are handed back to checkout. Idling then lets checkout act on
        // them.
        shadowOf(checkout).receiveResult(started.intent, shadowOf(sdk).getResultCode(), result);
        idle();
        // The SDK puts an `My2c2pResponse` under "Response", and its respCode is what the tests
        // compare.
        return ((My2c2pResponse) result.getParcelableExtra("Response")).getRespCode();
    }

    /** The success screen that checkout opens for the gateway. */
    private SuccessBookingActivity success(String gateway)
    {
        SuccessBookingActivity success = follow(checkout, SuccessBookingActivity.class);
        // Checkout names the gateway in the "gateWay" extra. It must match the payment path used.
        assertEquals(gateway, success.getIntent().getStringExtra("gateWay"));
        return success;
    }
}
