/*
 * Tests the account screens: my account, update info, change password, saved cards, wishlist and
 * coupon wallet. They extend UserTest for signing in, preferences, direct server calls and dialog
 * and view helpers. Each test signs in as a catalogue user and drives a screen through its views.
 * It then checks three things: what the screen shows, what the stub server recorded or now holds,
 * and what is stored in preferences. Failures are forced by replacing a route, going offline, or
 * setting a catalogue field to a string where a number is expected, after which the screens are
 * expected to show their retry card.
 */
package bradavik.app.amujamu.Activity.User;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Collectors;

import app.model.TripItem;
import bradavik.app.amujamu.Activity.Affiliate.Activity.DashboardActivity;
import bradavik.app.amujamu.Activity.MainPage.TourDetailsActivity;
import bradavik.app.amujamu.R;
import stubs.server.StubServer;

/** The account tab's screens: my account, update info, password, saved cards, wishlist, coupon wallet. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends UserTest
{
    @Test
    public void myAccountShowsTheStoredProfileItsRowsOpenTheirScreensAndTheAffiliateRowOnlyForAnAffiliate()
    {
        // The profile shown comes from the session that signIn stores.
        signIn("anna@example.com");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        assertEquals("Anna Lee anna@example.com 891234567", text(account, R.id.user_name_my_account) + " " + text(account, R.id.user_email_my_account) + " "
                + text(account, R.id.user_contact_my_account));
        // For a user who is not an affiliate, the affiliate row is hidden.
        assertEquals(View.GONE, account.findViewById(R.id.affiliate_my_account).getVisibility());
        // Both rows start their screens for a result with request code 100, so my account can
        // refresh when they return.
        for (int row : new int[] {R.id.update_profile_my_account, R.id.change_password_my_account})
        {
            click(account, row);
            ShadowActivity.IntentForResult started = shadowOf(account).getNextStartedActivityForResult();
            assertEquals(100, started.requestCode);
            assertEquals(row == R.id.update_profile_my_account ? UserUpdateInfoActivity.class.getName() : UserUpdatePasswordActivity.class.getName(),
                    started.intent.getComponent().getClassName());
        }
        // Saved cards is a plain start, not started for a result.
        click(account, R.id.save_payment_my_account);
        assertEquals(SavePaymentsActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());

        // The second catalogue user is an affiliate, so the row shows and opens the affiliate
        // dashboard.
        signIn("nok@noktravels.example");
        MyAccountActivity affiliate = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        assertEquals(View.VISIBLE, affiliate.findViewById(R.id.affiliate_my_account).getVisibility());
        click(affiliate, R.id.affiliate_my_account);
        assertEquals(DashboardActivity.class.getName(), shadowOf(affiliate).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateInfoSavesTheEditedProfileOnTheServerStoresItAndMyAccountShowsIt()
    {
        signIn("anna@example.com");
        // As the log-in leaves it: the countries by a3 code.
        prefs().edit().putString("countries_a2", call("GET", "/api/v2/helpers/countries/a3", null).get("data").toString()).commit();
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        click(account, R.id.update_profile_my_account);
        ShadowActivity.IntentForResult started = shadowOf(account).getNextStartedActivityForResult();
        // Built from the account's own intent so that its result can be passed back later.
        UserUpdateInfoActivity info = updateInfo(started.intent);
        // The spinners start on the signed-in user's stored country and timezone.
        assertEquals("Thailand Asia/Bangkok", text(info, R.id.country_spinner_update) + " " + text(info, R.id.timezone_spinner_update));
        // An empty first name stops the save with the field error, before any request is sent.
        type(info, R.id.first_name_update, "");
        click(info, R.id.update_btn);
        assertEquals(info.getString(R.string.error_field_message), ((EditText) info.findViewById(R.id.first_name_update)).getError().toString());

        type(info, R.id.first_name_update, "Annie");
        type(info, R.id.contact_number_uua, "899999999");
        // Index 2 in each spinner is the entry the server check below expects (SGP and
        // Asia/Singapore).
        pick(info.findViewById(R.id.country_spinner_update), 2);
        pick(info.findViewById(R.id.timezone_spinner_update), 2);
        click(info, R.id.update_btn);
        dialog("Successful");
        // The first catalogue user is the one signed in; the PATCH changed this record on the stub
        // server.
        JsonObject user = server.catalogue.getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals("Annie SGP Asia/Singapore 899999999", user.get("firstName").getAsString() + " " + user.get("countryCode").getAsString() + " "
                + user.get("timezone").getAsString() + " " + user.get("contactNumber").getAsString());
        // The stored userInfo JSON is updated as well, which my account reads.
        assertTrue(prefs().getString("userInfo", "").contains("\"firstName\":\"Annie\""));
        tap("Successful", BUTTON_POSITIVE);
        assertTrue(info.isFinishing());
        // Passing the result back makes my account show the edited first name.
        shadowOf(account).receiveResult(started.intent, shadowOf(info).getResultCode(), new Intent());
        assertEquals("Annie Lee", text(follow(account, MyAccountActivity.class), R.id.user_name_my_account));
    }

    @Test
    public void updateInfoAsksForACountryWhenNoneIsKnownAndShowsTheServersErrorAndTheOfflineDialog()
    {
        signIn("anna@example.com");
        // Opened with an empty intent and no stored country list, so no country is preselected and
        // saving asks for one.
        UserUpdateInfoActivity info = updateInfo(new Intent());
        click(info, R.id.update_btn);
        assertEquals("Please select your country", ShadowToast.getTextOfLatestToast());
        pick(info.findViewById(R.id.country_spinner_update), 1);
        // The Fail message is what the ERROR dialog must show.
        server.route("PATCH", "/api/v2/user/myprofile", c -> {
            throw new StubServer.Fail(500, "The profile service is down.");
        });
        click(info, R.id.update_btn);
        assertEquals("The profile service is down.", shadowOf(dialog("ERROR")).getMessage());
        tap("ERROR", BUTTON_POSITIVE);
        // Closing the error dialog leaves a toast and keeps the screen open for another try.
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        // Offline, the same save shows the no-internet dialog instead of sending a request.
        offline();
        click(info, R.id.update_btn);
        dialog("No internet connection");
    }

    @Test
    public void passwordUpdateChecksTheFieldsThenTheServerTheOldPasswordAndSuccessLogsOutToLogIn()
    {
        signIn("anna@example.com");
        UserUpdatePasswordActivity password = Robolectric.buildActivity(UserUpdatePasswordActivity.class).setup().get();
        // Five characters is below the 6-character minimum.
        changePassword(password, "secret123", "abcde", "abcde");
        assertEquals("Password must be at least 6 characters", ((TextInputLayout) password.findViewById(R.id.passTextInputLayout)).getError());
        changePassword(password, "secret123", "abcdef", "abcdeg");
        assertEquals("Passwords do not match", ((TextInputLayout) password.findViewById(R.id.cPassTextInputLayout)).getError());
        // Both field checks run on the device: no request reached the server.
        assertTrue(server.received.isEmpty());

        // A wrong old password passes the field checks but is refused by the server, shown in the
        // Error dialog.
        changePassword(password, "wrong-one", "newsecret", "newsecret");
        assertEquals("Please try again with correct password", shadowOf(dialog("Error")).getMessage());
        tap("Error", BUTTON_POSITIVE);
        assertFalse(password.isFinishing());
        changePassword(password, "secret123", "newsecret", "newsecret");
        tap("Success", BUTTON_POSITIVE);
        // Each stored value must be an empty string: a missing key returns null, and the
        // concatenation would then contain "null".
        assertEquals("", prefs().getString("userInfo", null) + prefs().getString("token_type", null) + prefs().getString("access_token", null));
        assertEquals(UserLogInActivity.class.getName(), shadowOf(password).getNextStartedActivity().getComponent().getClassName());
        assertTrue(password.isFinishing());
        // The old access token no longer works on the server after the change.
        assertEquals("Unauthenticated.", call("GET", "/api/v2/user/myprofile", null).get("message").getAsString());
        // Logging in with the new password now succeeds.
        assertTrue(call("POST", "/api/v2/auth/login", "{\"email\":\"anna@example.com\",\"password\":\"newsecret\"}").getAsJsonObject("data").has("accessToken"));
    }

    @Test
    public void savedCardsOfflineShowsTheRetryCardWhichLoadsTheServersCardsAndOneIsDeletedAfterTheConfirm()
    {
        signIn("anna@example.com");
        // Going offline before the build makes the first load show the dialog instead of
        // requesting cards.
        offline();
        SavePaymentsActivity payments = Robolectric.buildActivity(SavePaymentsActivity.class).setup().get();
        dialog("No internet connection");
        online();
        // Once online, the retry card reloads the list and gets the server's two cards.
        payments.noResultCard.performClick();
        waitFor(() -> payments.cardsAdapter.getItemCount() == 2);
        assertEquals(View.GONE, payments.noResultCard.getVisibility());
        RecyclerView list = payments.cardsRecyclerView;
        // The second card is shown as the server stores it, with the middle digits masked.
        assertEquals("555555XXXXXX4444", ((TextView) row(list, 1).findViewById(R.id.store_card_no)).getText().toString());
        row(list, 0).findViewById(R.id.remove_card).performClick();
        // Cancelling the confirm leaves the card in place, so only the second removal sends a
        // DELETE.
        tap("Alert", BUTTON_NEGATIVE);
        row(list, 0).findViewById(R.id.remove_card).performClick();
        tap("Alert", BUTTON_POSITIVE);
        waitFor(() -> payments.cardsAdapter.getItemCount() == 1);
        assertEquals(1, server.received.stream().filter(c -> c.method.equals("DELETE")).count());
        // The server keeps the card that was not deleted.
        assertEquals("SC-0002", call("GET", "/api/v2/user/mycards", null).getAsJsonArray("data").get(0).getAsJsonObject().get("storedCardUniqueId").getAsString());

        // A failing card list brings the retry card back.
        server.route("GET", "/api/v2/user/mycards", c -> {
            throw new StubServer.Fail(500, "Cards are unavailable.");
        });
        payments.noResultCard.performClick();
        waitFor(() -> payments.noResultCard.getVisibility() == View.VISIBLE);
    }

    @Test
    public void wishlistShowsTheEmptyMessageARetryCardForABadFavouriteThenTheListOpensATourAndTheHeartRemovesIt()
    {
        signIn("anna@example.com");
        ActivityController<WishlistActivity> controller = Robolectric.buildActivity(WishlistActivity.class).setup();
        WishlistActivity wishlist = controller.get();
        // A user with no favourites gets the empty message.
        waitFor(() -> wishlist.noTourLayout.getVisibility() == View.VISIBLE);
        assertEquals("You didn't add any tour in your Wishlist yet", text(wishlist, R.id.no_tour_text));
        // Favourites are added straight through the API, 201 first, and the list later shows 201
        // first.
        call("POST", "/api/v2/user/myfavorites/201", null);
        call("POST", "/api/v2/user/myfavorites/101", null);
        JsonObject bad = server.catalogue.getAsJsonArray("tours").get(0).getAsJsonObject();
        // A string where a number is expected makes the wishlist load fail into the retry card.
        bad.addProperty("totalBookings", "many");
        // Pausing and resuming makes the wishlist load its list again.
        controller.pause().resume();
        waitFor(() -> wishlist.noResultView.getVisibility() == View.VISIBLE && wishlist.loader.getVisibility() == View.GONE);
        // With the number restored, the retry succeeds and lists both tours.
        bad.addProperty("totalBookings", 412);
        wishlist.noResultView.performClick();
        waitFor(() -> wishlist.wishlistAdapter.getItemCount() == 2 && wishlist.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, wishlist.noResultView.getVisibility());
        View tour = row(wishlist.recyclerView, 0);
        assertEquals("Phi Phi Islands Speedboat Day Trip", ((TextView) tour.findViewById(R.id.tourTitle)).getText().toString());
        assertEquals("5.0", ((TextView) row(wishlist.recyclerView, 1).findViewById(R.id.rating)).getText().toString());
        tour.performClick();
        Intent opened = shadowOf(wishlist).getNextStartedActivity();
        // A row opens the tour details with the tour id as a string extra.
        assertEquals(TourDetailsActivity.class.getName() + " 201", opened.getComponent().getClassName() + " " + opened.getStringExtra("id"));
        // The filled heart removes the tour; the toast marks the end, and only 101 is left on the
        // server.
        tour.findViewById(R.id.add_wishlist_btn_fill).performClick();
        waitFor(() -> "removed from your wishlist".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("101", call("GET", "/api/v2/user/myfavorites", null).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString());

        // A failing list on resume ends on the retry card with the loader hidden.
        server.route("GET", "/api/v2/user/myfavorites", c -> {
            throw new StubServer.Fail(500, "Server Error");
        });
        controller.pause().resume();
        waitFor(() -> wishlist.noResultView.getVisibility() == View.VISIBLE && wishlist.loader.getVisibility() == View.GONE);
    }

    @Test
    public void couponWalletOfflineAndABadCouponShowTheRetryCardThenTheCarouselShowsTheUsersCouponsWithTheirTypeAndCopiesTheCode()
    {
        // This coupon is added to the catalogue, and the wallet's list below must not contain it.
        server.catalogue.getAsJsonArray("coupons").add(JsonParser.parseString("{'id':8,'name':'OLD5','type':'general','percentage':5,'amount':0,"
                + "'currency':'THB','expiresAt':'2020-01-01 00:00:00','timezone':'Asia/Bangkok','tourIds':[]}"));
        signIn("anna@example.com");
        offline();
        UserCouponWalletActivity wallet = Robolectric.buildActivity(UserCouponWalletActivity.class).setup().get();
        dialog("No internet connection");
        online();
        // The first coupon gets a string percentage, so the first load after reconnecting fails.
        JsonObject coupon = server.catalogue.getAsJsonArray("coupons").get(0).getAsJsonObject();
        coupon.addProperty("percentage", "ten");
        wallet.noResultLayout.performClick();
        // Offline, no request was sent, so exactly one request means the failed load has finished.
        waitFor(() -> server.received.size() == 1 && wallet.loadingAnimation.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, wallet.noResultLayout.getVisibility());
        coupon.addProperty("percentage", 10);
        wallet.noResultLayout.performClick();
        waitFor(() -> wallet.copyCodeButton.getVisibility() == View.VISIBLE);
        // Lets the carousel settle before its current item and message are read.
        idle();
        assertEquals(View.GONE, wallet.noResultLayout.getVisibility());
        // The carousel holds the user's coupons in server order.
        assertEquals("[WELCOME10, ISLAND300, BIRTHDAY15]", wallet.coupons.stream().map(TripItem::getTitle).collect(Collectors.toList()).toString());
        assertEquals("This coupon is general coupon. You can use this coupon as many times you want. [Stock Limited]", text(wallet, R.id.user_msg));
        // Moving two items on must switch the message to the one for a coupon valid only for this
        // user.
        wallet.onCurrentItemChanged(null, wallet.itemPicker.getCurrentItem() + 2); // as the carousel reports a swipe
        assertEquals("This Coupon is Only Valid for you. You can use this coupon for any tour.", text(wallet, R.id.user_msg));
        click(wallet, R.id.copy_code);
        assertEquals("Coupon Code \"WELCOME10\" is copied", ShadowToast.getTextOfLatestToast());
        // Copying also stores the code for applying, with tour_id 0.
        assertEquals("{\"tour_id\":0,\"CouponCode\":\"WELCOME10\"}", prefs().getString("applyCouponCode", ""));

        signIn("nok@noktravels.example");
        UserCouponWalletActivity other = Robolectric.buildActivity(UserCouponWalletActivity.class).setup().get();
        waitFor(() -> other.copyCodeButton.getVisibility() == View.VISIBLE);
        // Another user's wallet holds only that user's two coupons.
        assertEquals(2, other.coupons.size());
    }

    private static UserUpdateInfoActivity updateInfo(Intent intent)
    {
        UserUpdateInfoActivity info = Robolectric.buildActivity(UserUpdateInfoActivity.class, intent).setup().get();
        // Saving needs the country and timezone lists, so the helper waits until each has more
        // than one entry.
        waitFor(() -> info.countryNames.size() > 1 && info.timezoneNames.size() > 1);
        return info;
    }

    private static void changePassword(UserUpdatePasswordActivity password, String old, String fresh, String confirm)
    {
        type(password, R.id.old_password, old);
        type(password, R.id.new_password, fresh);
        type(password, R.id.confirm_password, confirm);
        click(password, R.id.update_password_btn);
    }
}
