/*
 * Tests TourDetailsActivity against the stub server, with the base currency stored as USD before
 * each test. It covers the tour header and packages, the wishlist hearts, sharing, coupons and the
 * collapsible cards, the book and cart buttons, and the retry after a failed load. open starts the
 * screen for a tour id, and most tests first poll until full_content is visible, which marks the
 * tour as loaded. shown reads several TextViews by id, in the order given. The other helpers come
 * from SearchTest and DestinationTest.
 */
package bradavik.app.amujamu.Activity.MainPage;

import static bradavik.app.amujamu.Activity.MainPage.DestinationTest.wishlist;
import static bradavik.app.amujamu.Activity.MainPage.SearchTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import android.content.*;
import android.view.*;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import java.util.List;
import bradavik.app.amujamu.Activity.Book.BookingActivity;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.ServedTest;
import stubs.server.StubServer;
import stubs.server.TourRoutes;

/** Tour details against the stub server, prices in US dollars. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class TourDetailsTest extends ServedTest
{
    @Before
    public void inDollars()
    {
        // Stored with commit, which writes synchronously, so it is in place before the activity
        // under test reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE).edit().putString("baseCurrency", "USD").commit();
    }

    @Test
    public void detailsShowTheTourItsPackagesAndRecommendedToursInTheChosenCurrency()
    {
        TourDetailsActivity details = open("101");
        ViewGroup packages = details.findViewById(R.id.recycler_view_package), recommended = details.findViewById(R.id.recyclerView_tour_details);
        // Waits for the content, both packages and the one recommended section together, since
        // they arrive separately.
        waitFor(() -> details.findViewById(R.id.full_content).getVisibility() == View.VISIBLE && packages.getChildCount() == 2 && recommended.getChildCount() == 1);
        // Tour price, market price, place, rating, reviews and bookings are read in the order of
        // the ids passed to shown.
        assertEquals(List.of("Grand Palace and Wat Pho Walking Tour", "USD 33.60", "USD 42.00", "Bangkok", "4.5 Rating", "2 Reviews", "412 Booked"),
                shown(details, R.id.tour_title, R.id.tour_price, R.id.tour_market_price, R.id.location_country, R.id.rating_count, R.id.reviews_count, R.id.booking_count));
        assertEquals(List.of("Morning group tour", "Private tour"), texts(packages, R.id.package_name));
        assertEquals(List.of("USD 27.72", "USD 67.20"), texts(packages, R.id.package_discount_price));
        // The recommended section holds its own inner RecyclerView. Its adapter has four tours
        // even though titles reads only the attached cards.
        RecyclerView tours = recommended.getChildAt(0).findViewById(R.id.recyclerView);
        assertEquals(4, tours.getAdapter().getItemCount());
        assertEquals("Phi Phi Islands Speedboat Day Trip", titles(tours).get(0));
    }

    @Test
    public void wishlistHeartsAddAndRemoveTheTourOnTheServer()
    {
        // Signing in first makes the heart change the wishlist instead of asking the user to log
        // in.
        signIn("anna@example.com");
        TourDetailsActivity details = open("101");
        waitFor(() -> details.findViewById(R.id.full_content).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.add_wishlist_btn_blank_td2).performClick();
        waitFor(() -> wishlist().contains("\"id\":101"));
        assertEquals("added to your wishlist", ShadowToast.getTextOfLatestToast());
        // A new screen for the same tour opens with the filled heart, so the added state lasts
        // beyond the first screen.
        TourDetailsActivity again = open("101");
        waitFor(() -> again.findViewById(R.id.add_wishlist_btn_fill_td2).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.add_wishlist_btn_fill_td2).performClick();
        waitFor(() -> wishlist().equals("[]"));
        assertEquals("removed from your wishlist", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, again.findViewById(R.id.add_wishlist_btn_blank_td2).getVisibility());
    }

    @Test
    public void shareCouponsAndCardsActAsTheirViewsImply()
    {
        TourDetailsActivity details = open("201");
        waitFor(() -> details.findViewById(R.id.coupons_layout).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.share_tour_btn).performClick();
        // The share button starts a chooser. The actual send intent is its EXTRA_INTENT, which
        // carries the tour's web link as text.
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(List.of(Intent.ACTION_SEND, "https://tours.example/activity/phi-phi-islands-speedboat"), List.of(share.getAction(), share.getStringExtra(Intent.EXTRA_TEXT)));
        // The inline coupon list shows one coupon. The bottom sheet, hidden at first, lists both
        // codes once expanded.
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.recycler_view_coupons)).getAdapter().getItemCount());
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(details.findViewById(R.id.tour_based_coupon_bottom_sheet));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());
        details.findViewById(R.id.coupons_more_btn).performClick();
        ViewGroup all = details.findViewById(R.id.recycler_view_bottom_coupons);
        waitFor(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED && all.getChildCount() == 2);
        // Coupon codes are shown wrapped in quotes and spaces.
        assertEquals(List.of("\" WELCOME10 \"", "\" ISLAND300 \""), texts(all, R.id.code_tbc));
        // Each row holds a card, the text it shows or hides, and its sign. One click makes the
        // text visible with a minus; a second click hides it again with a plus.
        int[][] cards = {{R.id.cancel_policy_card, R.id.cancel_policy_text, R.id.cancel_policy_plus}, {R.id.included_feature_card_new, R.id.included_feature_text_new,
                R.id.included_feature_plus}, {R.id.excluded_feature_card_new, R.id.excluded_feature_text_new, R.id.excluded_feature_plus}};
        for (int[] card : cards)
        {
            details.findViewById(card[0]).performClick();
            assertEquals(List.of(View.VISIBLE, "-"), List.of(details.findViewById(card[1]).getVisibility(), text(details.findViewById(card[2]))));
            details.findViewById(card[0]).performClick();
            assertEquals(List.of(View.GONE, "+"), List.of(details.findViewById(card[1]).getVisibility(), text(details.findViewById(card[2]))));
        }
    }

    @Test
    public void bookNowAndAddToCartOpenTheBookingScreenWithTheTour()
    {
        TourDetailsActivity details = open("202");
        waitFor(() -> details.findViewById(R.id.full_content).getVisibility() == View.VISIBLE);
        // Both buttons open BookingActivity with the same tour extras; only the book and cart
        // flags tell them apart.
        for (int button : new int[] {R.id.book_now_btn, R.id.add_to_cart_btn})
        {
            details.findViewById(button).performClick();
            Intent booking = shadowOf(details).getNextStartedActivity();
            assertEquals(List.of(BookingActivity.class.getName(), "202", "Phuket Airport to Patong Private Transfer", "Phuket", "airport_transfer", "transfer"),
                    List.of(booking.getComponent().getClassName(), booking.getStringExtra("id"), booking.getStringExtra("name"), booking.getStringExtra("location"),
                            booking.getStringExtra("transferType"), booking.getStringExtra("activityType")));
            assertEquals(List.of(true, button == R.id.book_now_btn, button == R.id.add_to_cart_btn), List.of(booking.getBooleanExtra("isTransportAllowed", false),
                    booking.getBooleanExtra("book", false), booking.getBooleanExtra("cart", false)));
        }
    }

    @Test
    public void failedDetailsShowTheRetryCardWhichReloads()
    {
        // The details route fails with 404 until register restores the normal routes, so the first
        // load shows the retry card.
        server.route("GET", "/api/v2/tours/{id}", call -> { throw new StubServer.Fail(404, "No tours 101"); });
        TourDetailsActivity details = open("101");
        View retry = details.findViewById(R.id.no_result_tour_details);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, details.findViewById(R.id.full_content).getVisibility());
        TourRoutes.register(server);
        retry.performClick();
        // Retry reloads the whole screen, packages included.
        waitFor(() -> details.findViewById(R.id.full_content).getVisibility() == View.VISIBLE && ((ViewGroup) details.findViewById(R.id.recycler_view_package)).getChildCount() == 2);
        assertEquals("USD 33.60", text(details.findViewById(R.id.tour_price)));
    }

    /**
     * The TITLE extra differs from the title asserted later, which comes from the loaded tour.
     */
    private static TourDetailsActivity open(String id) { return Robolectric.buildActivity(TourDetailsActivity.class, new Intent().putExtra("id", id).putExtra("TITLE", "a tour")).setup().get(); }

    private static List<String> shown(TourDetailsActivity details, int... ids)
    {
        return java.util.Arrays.stream(ids).mapToObj(id -> text(details.findViewById(id))).collect(java.util.stream.Collectors.toList());
    }
}
