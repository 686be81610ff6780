package bradavik.app.amujamu.Activity.User;

import static bradavik.app.amujamu.Activity.User.MyAccountTest.offline;
import static bradavik.app.amujamu.Activity.User.MyAccountTest.online;
import static bradavik.app.amujamu.Activity.User.MyAccountTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Collectors;

import app.model.TripItem;
import bradavik.app.amujamu.Activity.Book.ShopTest;
import bradavik.app.amujamu.Activity.MainPage.TourDetailsActivity;
import bradavik.app.amujamu.R;

/** The wishlist screen (U5) and the coupon wallet (U6). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends ShopTest
{
    @Test
    public void u5ShowsTheEmptyMessageThenTheServersFavouritesOpensOneAndTheHeartRemovesIt()
    {
        signIn("anna@example.com");
        ActivityController<WishlistActivity> controller = Robolectric.buildActivity(WishlistActivity.class).setup();
        WishlistActivity wishlist = controller.get();
        waitFor(() -> wishlist.noTourLayout.getVisibility() == View.VISIBLE);
        assertEquals("You didn't add any tour in your Wishlist yet", text(wishlist, R.id.no_tour_text));

        call("POST", "/api/v2/user/myfavorites/201", null);
        call("POST", "/api/v2/user/myfavorites/101", null);
        controller.pause().resume();
        RecyclerView list = wishlist.recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getVisibility() == View.VISIBLE);
        list.measure(1000, 4000);
        list.layout(0, 0, 1000, 4000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Phi Phi Islands Speedboat Day Trip", ((android.widget.TextView) row.findViewById(R.id.tourTitle)).getText().toString());
        row.performClick();
        Intent tour = shadowOf(wishlist).getNextStartedActivity();
        assertEquals(TourDetailsActivity.class.getName(), tour.getComponent().getClassName());
        assertEquals("201", tour.getStringExtra("id"));

        row.findViewById(R.id.add_wishlist_btn_fill).performClick();
        waitFor(() -> "removed from your wishlist".equals(ShadowToast.getTextOfLatestToast()));
        com.google.gson.JsonArray left = call("GET", "/api/v2/user/myfavorites", null).getAsJsonArray("data");
        assertEquals(101, left.size() == 1 ? left.get(0).getAsJsonObject().get("id").getAsInt() : left.size());
    }

    @Test
    public void u5AFavouriteWithAMismatchedFieldShowsTheRetryCardWhichReloads()
    {
        signIn("anna@example.com");
        call("POST", "/api/v2/user/myfavorites/201", null);
        JsonObject tour = server.catalogue.getAsJsonArray("tours").get(2).getAsJsonObject();
        tour.addProperty("totalBookings", "many");
        WishlistActivity wishlist = Robolectric.buildActivity(WishlistActivity.class).setup().get();
        waitFor(() -> wishlist.noResultView.getVisibility() == View.VISIBLE && wishlist.loader.getVisibility() == View.GONE);
        tour.addProperty("totalBookings", 655);
        wishlist.noResultView.performClick();
        waitFor(() -> wishlist.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, wishlist.noResultView.getVisibility());
    }

    @Test
    public void u6CarouselShowsTheUsersValidCouponsWithTheTextOfTheirTypeAndCopiesTheCode()
    {
        server.catalogue.getAsJsonArray("coupons").add(JsonParser.parseString("{'id':8,'name':'OLD5','type':'general','percentage':5,'amount':0,"
                + "'currency':'THB','expiresAt':'2020-01-01 00:00:00','timezone':'Asia/Bangkok','tourIds':[]}"));
        signIn("anna@example.com");
        UserCouponWalletActivity wallet = Robolectric.buildActivity(UserCouponWalletActivity.class).setup().get();
        waitFor(() -> wallet.copyCodeButton.getVisibility() == View.VISIBLE);
        idle();
        assertEquals("[WELCOME10, ISLAND300, BIRTHDAY15]", wallet.coupons.stream().map(TripItem::getTitle).collect(Collectors.toList()).toString());
        assertEquals("This coupon is general coupon. You can use this coupon as many times you want. [Stock Limited]", text(wallet, R.id.user_msg));
        // The carousel reports the centred item after a swipe.
        wallet.onCurrentItemChanged(null, wallet.itemPicker.getCurrentItem() + 2);
        assertEquals("This Coupon is Only Valid for you. You can use this coupon for any tour.", text(wallet, R.id.user_msg));

        click(wallet, R.id.copy_code);
        assertEquals("Coupon Code \"WELCOME10\" is copied", ShadowToast.getTextOfLatestToast());
        assertEquals("{\"tour_id\":0,\"CouponCode\":\"WELCOME10\"}", prefs().getString("applyCouponCode", ""));

        signIn("nok@noktravels.example");
        UserCouponWalletActivity other = Robolectric.buildActivity(UserCouponWalletActivity.class).setup().get();
        waitFor(() -> other.copyCodeButton.getVisibility() == View.VISIBLE);
        assertEquals(2, other.coupons.size());
    }

    @Test
    public void u6OfflineOrAMismatchedCouponShowsTheRetryCardWhichReloads()
    {
        signIn("anna@example.com");
        offline();
        UserCouponWalletActivity wallet = Robolectric.buildActivity(UserCouponWalletActivity.class).setup().get();
        assertEquals("No internet connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(View.VISIBLE, wallet.noResultLayout.getVisibility());
        online();
        JsonObject coupon = server.catalogue.getAsJsonArray("coupons").get(0).getAsJsonObject();
        coupon.addProperty("percentage", "ten");
        wallet.noResultLayout.performClick();
        waitFor(() -> server.received.size() == 1 && wallet.loadingAnimation.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, wallet.noResultLayout.getVisibility());
        coupon.addProperty("percentage", 10);
        wallet.noResultLayout.performClick();
        waitFor(() -> wallet.copyCodeButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, wallet.noResultLayout.getVisibility());
    }
}
