/*
 * Drives HomeActivity under Robolectric against the backend that ServedTest serves, whose routes,
 * catalogue and log of received calls the tests rewrite and inspect. Network work is asynchronous,
 * so assertions follow waitFor polls, while tab switches and fragment transactions run when the
 * main looper is idled. Helpers find the fragment in frame_container, switch tabs, read the feed
 * adapter's private row list by reflection and open the app's "AMUJAMU" preferences, which the
 * tests seed and check directly.
 */
package app.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import app.model.BookingListConfig;
import app.model.HotelRoom;
import bradavik.app.amujamu.Activity.Cart.CartFragment;
import bradavik.app.amujamu.Activity.MainPage.DestinationLandingActivity;
import bradavik.app.amujamu.Activity.MainPage.HomeActivity;
import bradavik.app.amujamu.Activity.MainPage.SearchActivity;
import bradavik.app.amujamu.Activity.User.UserLogInActivity;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.ServedTest;
import bradavik.app.amujamu.Support.TourStorage;

/** The home screen's tabs: feed, bottom navigation, destinations, bookings and account. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ServedTest
{
    @Test
    public void signedOutHomeShowsTheServersRowsTheStoredRecentToursBannersAndTheSignUpPromptOnce()
    {
        // The tour is saved locally before the activity starts, so a signed-out feed can only get
        // it from TourStorage; it must come first in the Recently Viewed row.
        new TourStorage().addTour(RuntimeEnvironment.getApplication(), new HotelRoom("featured_tours", 201, "https://img.tours.example/tours/201.jpg",
                "Phi Phi Islands Speedboat Day Trip", 655, 4.0, 2, 2300, 0, "Phuket", "Thailand", 3200, 2600, "THB", false, false, false));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment feed = (HomeFragment) tab(home);
        // Waiting until the adapter holds twelve rows lets every section request finish before any
        // row is read.
        waitFor(() -> rows(feed).size() == 12);
        assertEquals("Phi Phi Islands Speedboat Day Trip", row(feed, "Recently Viewed Tours").getItems().get(0).getCode());
        assertEquals(List.of("Grand Palace and Wat Pho Walking Tour", "Siam Niramit Show with Dinner", "Phi Phi Islands Speedboat Day Trip"),
                row(feed, "Handpicked Tour").getItems().stream().map(HotelRoom::getCode).collect(Collectors.toList()));
        assertEquals(3, row(feed, "Trending Destination").getItems().size());
        assertEquals(List.of("Pattaya", "Phuket", "Traditional Thai Massage and Herbal Spa"), List.of(row(feed, "Let's Explore Pattaya").getItems().get(0).getCity(),
                row(feed, "Don't Miss Phuket").getItems().get(0).getCity(), row(feed, "Experience Spa in Thailand").getItems().get(0).getCode()));
        assertEquals(3, ((ViewPager) home.findViewById(R.id.home_banner_pager)).getAdapter().getCount());
        // The RecyclerView has no size until it is measured and laid out, and without this
        // findViewHolderForAdapterPosition returns null.
        feed.recyclerView.measure(1080, 1920);
        feed.recyclerView.layout(0, 0, 1080, 1920);
        // Tapping the empty wishlist heart while signed out must start the login screen for a
        // result.
        feed.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_wishlist_btn_blank).performClick();
        assertEquals(UserLogInActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());

        assertEquals(View.VISIBLE, feed.signUpBlock.getVisibility());
        home.findViewById(R.id.sign_up_login_btn).performClick();
        assertEquals(UserLogInActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Cancelling the prompt hides it, and the second activity built afterwards checks that the
        // dismissal outlives the activity, which is the "once" in the test's name.
        home.findViewById(R.id.cancel_btn).performClick();
        assertEquals(View.GONE, feed.signUpBlock.getVisibility());
        home.findViewById(R.id.fab_search_home).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.GONE, ((HomeFragment) tab(again)).signUpBlock.getVisibility());
    }

    @Test
    public void signedInHomeShowsTheServersRecentlyViewedToursAndTheCartBadge() throws IOException
    {
        signIn("anna@example.com");
        // The tour is viewed through the API with the user's bearer token, and the test then
        // expects it, not a TourStorage entry, to head Recently Viewed.
        HttpURLConnection view = (HttpURLConnection) new URL(server.url() + "/api/v2/tours/102").openConnection();
        view.setRequestProperty("Authorization", "Bearer token-anna@example.com");
        assertEquals(200, view.getResponseCode());
        // The cart route answers two active tours with two packages and one package; the badge
        // must read 3, so it counts packages across tours, not tours.
        server.route("GET", "/api/v2/user/mycart", c -> {
            c.user();
            return JsonParser.parseString("{\"data\": {\"activeTours\": [{\"packages\": [{}, {}]}, {\"packages\": [{}]}]}}");
        });
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment feed = (HomeFragment) tab(home);
        waitFor(() -> rows(feed).size() == 12);
        assertEquals("Siam Niramit Show with Dinner", row(feed, "Recently Viewed Tours").getItems().get(0).getCode());
        BadgeDrawable badge = ((BottomNavigationView) home.findViewById(R.id.navigation)).getBadge(R.id.navigation_cart);
        waitFor(() -> badge.isVisible());
        assertEquals(3, badge.getNumber());
        assertEquals(View.GONE, feed.signUpBlock.getVisibility());
    }

    @Test
    public void failedTrendingRequestShowsTheRetryCardWhichReloadsTheFeed()
    {
        // A JsonNull appended to the catalogue's locations is what makes the trending request fail
        // here; removing it before tapping the retry card lets the reload succeed.
        server.catalogue.getAsJsonArray("locations").add(JsonNull.INSTANCE);
        HomeFragment feed = (HomeFragment) tab(Robolectric.buildActivity(HomeActivity.class).setup().get());
        waitFor(() -> feed.noResultCard.getVisibility() == View.VISIBLE);
        server.catalogue.getAsJsonArray("locations").remove(JsonNull.INSTANCE);
        feed.noResultCard.performClick();
        waitFor(() -> rows(feed).stream().anyMatch(r -> r.getTitle().equals("Trending Destination")));
        assertEquals(View.GONE, feed.noResultCard.getVisibility());
    }

    @Test
    public void bottomNavigationSwitchesTheTabsAndBackTwiceExits()
    {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BottomNavigationView navigation = home.findViewById(R.id.navigation);
        // Home is selected last so the activity ends on its starting tab before the back presses.
        int[] items = {R.id.navigation_destination, R.id.navigation_booking, R.id.navigation_cart, R.id.navigation_account, R.id.navigation_home};
        Class<?>[] tabs = {DestinationFragment.class, BookingFragment.class, CartFragment.class, AccountFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++)
        {
            navigation.setSelectedItemId(items[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabs[i], tab(home).getClass());
        }

        // The first press only warns with a toast.
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Idling two seconds lets that warning lapse, so the next press counts as a first press
        // again and the activity stays open; only a press right after it finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void destinationsTabRetriesAFailedRequestThenShowsTheLocationsWithToursAndOpensOne()
    {
        JsonArray locations = server.catalogue.getAsJsonArray("locations");
        // The null entry fails the first destinations request; putting a valid Hanoi location in
        // the last slot before the retry lets the second request succeed.
        locations.add(JsonNull.INSTANCE);
        DestinationFragment destinations = (DestinationFragment) open(Robolectric.buildActivity(HomeActivity.class).setup().get(), R.id.navigation_destination);
        waitFor(() -> destinations.noResultCard.getVisibility() == View.VISIBLE);
        locations.set(locations.size() - 1, JsonParser.parseString("{\"id\": 30, \"name\": \"Hanoi\", \"slug\": \"hanoi\", \"country\": \"Vietnam\","
                + " \"popular\": false, \"image\": {\"featureImage\": \"x\"}, \"weatherInfo\": {\"temperature\": 25, \"weatherStatus\": \"Mist\", \"icon\": \"x\"}}"));
        destinations.noResultCard.performClick();
        // Six items are expected after the retry, with Bangkok first; checking for the adapter
        // first covers the time before any adapter is set.
        waitFor(() -> destinations.destinationList.getAdapter() != null && destinations.destinationList.getAdapter().getItemCount() == 6);
        RecyclerView list = destinations.destinationList;
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(destinations.getActivity()).getNextStartedActivity();
        assertEquals(DestinationLandingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Bangkok", opened.getStringExtra("TITLE"));
        // Both extras are strings, the id included.
        assertEquals("6", opened.getStringExtra("id"));
    }

    @Test
    public void bookingsTabAsksSignedOutUsersToLogInAndShowsTheLegendOnTheFirstSignedInLaunch()
    {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BookingFragment bookings = (BookingFragment) open(home, R.id.navigation_booking);
        // Signed out, the tab shows only the login layout, whose button starts login for a result.
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_login_layout_booking).getVisibility());
        home.findViewById(R.id.log_in_booking).performClick();
        assertEquals(UserLogInActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());

        signIn("anna@example.com");
        // Visiting home and then bookings again rebuilds the tab after sign-in, which is when the
        // first-launch legend shows, with the paid radio button disabled.
        bookings = (BookingFragment) open(home, R.id.navigation_home, R.id.navigation_booking);
        assertEquals(View.VISIBLE, bookings.paidInfo.getVisibility());
        assertFalse(home.findViewById(R.id.paid_book_radio).isEnabled());
        // Each legend tag button reveals the next explanation: paid to initiate, initiate to
        // pending, pending to canceled.
        int[] tags = {R.id.paid_tag_btn, R.id.initiate_tag_btn, R.id.pending_tag_btn};
        View[] next = {bookings.initiateInfo, bookings.pendingInfo, bookings.canceledInfo};
        for (int i = 0; i < tags.length; i++)
        {
            home.findViewById(tags[i]).performClick();
            assertEquals(View.VISIBLE, next[i].getVisibility());
        }
        shadowOf(Looper.getMainLooper()).idle();
        // While the legend is open no booking list is requested; idling first gives any queued
        // request the chance to be sent.
        assertTrue(server.received.stream().noneMatch(c -> c.path.contains("mybookings")));
        // Closing the legend from the last tag enables the radio and loads the paid list, sent
        // with the user's bearer token.
        home.findViewById(R.id.canceled_tag_btn).performClick();
        assertEquals(View.GONE, bookings.infoLayout.getVisibility());
        assertTrue(home.findViewById(R.id.paid_book_radio).isEnabled());
        waitFor(() -> server.received.stream().anyMatch(c -> c.path.equals("/api/v2/user/mybookings/paid")
                && c.headers.getFirst("Authorization").equals("Bearer token-anna@example.com")));
        TextView empty = home.findViewById(R.id.no_booking_data);
        waitFor(empty::isShown);
        // The served paid list is empty, so the empty-list message names the PAID status.
        assertEquals("Your PAID booking list is empty", empty.getText().toString());
    }

    @Test
    public void currencyDialogTakesTheServersListThenTheCachedOneAndSavesTheChoice()
    {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        open(home, R.id.navigation_account);
        assertEquals(View.VISIBLE, home.findViewById(R.id.logged_out_user).getVisibility());
        home.findViewById(R.id.currency_out).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The first open fetches six currencies from the server; picking index 2 stores "EUR"
        // under baseCurrency and shows it on the account row.
        assertEquals(6, dialog.getListView().getCount());
        shadowOf(dialog).clickOnItem(2);
        assertEquals("EUR", prefs().getString("baseCurrency", ""));
        assertEquals("EUR", ((TextView) home.findViewById(R.id.app_currency_out)).getText().toString());

        open(home, R.id.navigation_home, R.id.navigation_account);
        // Clearing the log before reopening lets the test show that the second dialog is filled
        // from the cached list: item 3 is GBP and no "/currencies" call was made.
        server.received.clear();
        home.findViewById(R.id.currency_out).performClick();
        assertEquals("GBP", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(3));
        assertTrue(server.received.stream().noneMatch(call -> call.path.endsWith("/currencies")));
    }

    @Test
    public void accountRowsOpenTheirScreensAndLogoutAfterTheCautionClearsTheSessionAndTheBadge()
    {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        open(home, R.id.navigation_account);
        opens(home, new int[] {R.id.log_in_account_out, R.id.registration_out, R.id.about_out, R.id.customer_support_out},
                "User.UserLogInActivity", "User.UserRegistrationActivity", "SubPage.AboutActivity", "SubPage.CustomerSupportActivity");

        signIn("anna@example.com");
        // The stored cart starts as "{}" and the badge at 2; returning to home must overwrite the
        // cart preference, which the wait below detects.
        prefs().edit().putString("wishlist", "[{\"id\": 101}]").putString("cart", "{}").commit();
        home.updateCartBadge(2);
        open(home, R.id.navigation_home);
        waitFor(() -> !prefs().getString("cart", "").equals("{}"));
        open(home, R.id.navigation_account);
        // Signed in, the account tab shows the served user's name and email.
        assertEquals("Anna Lee", ((TextView) home.findViewById(R.id.user_name_account)).getText().toString());
        assertEquals("anna@example.com", ((TextView) home.findViewById(R.id.user_email_account)).getText().toString());
        opens(home, new int[] {R.id.coupons, R.id.account, R.id.wishlist, R.id.about, R.id.customer_support},
                "User.UserCouponWalletActivity", "User.MyAccountActivity", "User.WishlistActivity", "SubPage.AboutActivity", "SubPage.CustomerSupportActivity");
        // Logout asks first in a "Caution" dialog naming the user; only its positive button logs
        // out.
        home.findViewById(R.id.logout).performClick();
        AlertDialog caution = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Caution", shadowOf(caution).getTitle());
        assertEquals("Anna Lee\nDo you really want to logout?", shadowOf(caution).getMessage());
        caution.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each session key must be written as an empty string, not removed, since a removed key
        // would return the null default; the key is the assertion message so a failure names it.
        for (String key : new String[] {"userInfo", "wishlist", "token_type", "access_token", "cart"})
        {
            assertEquals(key, "", prefs().getString(key, null));
        }
        // Logging out also hides the cart badge set earlier and switches the tab back to its
        // logged-out layout.
        assertFalse(((BottomNavigationView) home.findViewById(R.id.navigation)).getBadge(R.id.navigation_cart).isVisible());
        assertEquals(View.VISIBLE, home.findViewById(R.id.logged_out_user).getVisibility());
    }

    private static SharedPreferences prefs()
    {
        // The app's preference file, read directly so tests can seed and check what the screens
        // persist.
        return RuntimeEnvironment.getApplication().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
    }

    private static Fragment tab(HomeActivity home)
    {
        // The current tab is whichever fragment sits in frame_container.
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Taps the bottom navigation items in turn, returning the last one's tab. */
    private static Fragment open(HomeActivity home, int... items)
    {
        for (int item : items)
        {
            ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(item);
            // Idling runs the fragment transaction that the selection queued, so tab(home) sees
            // the new fragment.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return tab(home);
    }

    /** Taps each row, checking that it opens the screen named (package under Activity, class). */
    private static void opens(HomeActivity home, int[] rows, String... screens)
    {
        for (int i = 0; i < rows.length; i++)
        {
            home.findViewById(rows[i]).performClick();
            // A screen name such as "SubPage.AboutActivity" becomes
            // bradavik.app.amujamu.Activity.SubPage.AboutActivity.
            assertEquals("bradavik.app.amujamu.Activity." + screens[i], shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static List<BookingListConfig> rows(HomeFragment feed)
    {
        // The adapter keeps its rows in a private field named "tours", read by reflection, so
        // renaming that field breaks these tests.
        return ReflectionHelpers.getField(feed.tourAdapter, "tours");
    }

    private static BookingListConfig row(HomeFragment feed, String title)
    {
        // A title not in the feed throws NoSuchElementException and fails the test.
        return rows(feed).stream().filter(r -> r.getTitle().equals(title)).findFirst().orElseThrow();
    }
}
