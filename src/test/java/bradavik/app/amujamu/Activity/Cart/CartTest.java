/*
 * Drives the cart tab of HomeActivity under Robolectric against the server that the inherited
 * ShopTest helpers talk to. Each test signs in and fills the server-side cart first, then opens
 * the cart and checks both the screen and what the server holds afterwards. The screen is built
 * from the server's reply when the cart opens, so every addToCart and catalogue change comes
 * before openCart. confirm accepts the caution dialog that both delete buttons raise. cart reads
 * the server's active tours back to prove that a delete reached it.
 */
package bradavik.app.amujamu.Activity.Cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import bradavik.app.amujamu.Activity.Book.NextLevelBookingActivity;
import bradavik.app.amujamu.Activity.Book.ShopTest;
import bradavik.app.amujamu.Activity.MainPage.HomeActivity;
import bradavik.app.amujamu.Activity.MainPage.TourDetailsActivity;
import bradavik.app.amujamu.Activity.User.UserLogInActivity;
import bradavik.app.amujamu.R;

/** The cart tab: the server's cart, selecting, deleting and checking out. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends ShopTest
{
    @Test
    public void cartShowsActiveAndExpiredToursWithTheirTotals()
    {
        signIn("anna@example.com");
        addToCart(201, day(201, 0), 2011, 5, 6, 2, 7, 1);
        // The date is kept so that its week day can be derived from it and closed on the catalogue
        // below.
        String date = day(101, 0);
        addToCart(101, date, 1011, 1, 1, 1);
        // The tour now closes on that week day, so the cart's package has expired.
        server.catalogue.getAsJsonArray("tours").get(0).getAsJsonObject().getAsJsonArray("closedDays").add(LocalDate.parse(date).getDayOfWeek().getValue());

        // The catalogue changes after the item is in the cart but before the cart opens, which is
        // what makes this package count as expired. The expired tour is expected in the second
        // recycler with its no-longer-available note, not in the active list.
        HomeActivity home = openCart();
        RecyclerView active = home.findViewById(R.id.recycler_view_cart);
        // The first three texts of the active list are the first card's title, date and package
        // name, in that order.
        assertEquals(List.of("Phi Phi Islands Speedboat Day Trip", day(201, 0), "Speedboat with lunch"), texts(active).subList(0, 3));
        assertTrue(texts(active).contains("THB 6300.00"));
        assertTrue(texts(home.findViewById(R.id.recycler_view_cart2)).containsAll(List.of("Grand Palace and Wat Pho Walking Tour", "This date is no longer available")));
        // With one active and one expired item in the cart, the badge shows 1.
        assertEquals(1, badge(home));

        // The edit button reopens the tour's details screen, and passes the tour id as a string
        // extra.
        active.getChildAt(0).findViewById(R.id.cart_item_edit).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(TourDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("201", details.getStringExtra("id"));
    }

    @Test
    public void deleteOneAndThenAllAfterTheCaution()
    {
        signIn("anna@example.com");
        addToCart(201, day(201, 0), 2011, 5, 6, 1);
        addToCart(101, day(101, 0), 1011, 1, 1, 1);
        addToCart(301, day(301, 0), 3011, 7, 9, 1);
        HomeActivity home = openCart();
        RecyclerView active = home.findViewById(R.id.recycler_view_cart);
        assertEquals(3, active.getChildCount());

        // Deleting one item asks for confirmation first. The toast and the shorter list are polled
        // with waitFor rather than asserted at once.
        active.getChildAt(0).findViewById(R.id.cart_item_delete).performClick();
        confirm("Are you sure you want to remove this item from cart?");
        waitFor(() -> "Item deleted".equals(ShadowToast.getTextOfLatestToast()) && active.getChildCount() == 2);
        // Checks the server as well as the screen: two of the three tours remain.
        assertEquals(2, cart().size());

        // Delete-all shows its own caution text, naming ACTIVE items. Afterwards the empty-cart
        // layout shows in place of the list.
        click(home, R.id.cart_item_delete_all);
        confirm("Are you sure you want to remove all ACTIVE items from cart?");
        waitFor(() -> home.findViewById(R.id.no_tour_layout_cart).getVisibility() == View.VISIBLE);
        assertEquals(0, cart().size());
    }

    @Test
    public void signedOutShowsLogInAndSignedInCheckoutBooksOnlyTheSelectedPackages()
    {
        // The cart is opened before signIn, so it shows the log-in prompt instead of a list.
        HomeActivity signedOut = openCart();
        assertEquals(View.VISIBLE, signedOut.findViewById(R.id.no_login_layout_cart).getVisibility());
        click(signedOut, R.id.log_in_cart_frag);
        assertEquals(UserLogInActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());

        signIn("anna@example.com");
        addToCart(201, day(201, 0), 2011, 5, 6, 2);
        addToCart(101, day(101, 0), 1011, 1, 1, 1);
        HomeActivity home = openCart();
        RecyclerView active = home.findViewById(R.id.recycler_view_cart);
        ((CheckBox) active.getChildAt(1).findViewById(R.id.checkBox_item_select)).performClick();
        // Only the second card's checkbox was clicked. The server must end up booking tour 201
        // alone, so that click leaves the other card's package as the only one selected.
        click(home, R.id.check_out_from_cart);

        NextLevelBookingActivity checkout = follow(home, NextLevelBookingActivity.class);
        // The payable total is polled because the checkout screen fills it in after it opens.
        waitFor(() -> text(checkout, R.id.payable_value).equals("THB 4600.00"));
        // The initiated booking on the server lists its tours. One entry, with id 201, shows that
        // the item that was not selected stayed out.
        JsonArray tours = call("GET", "/api/v2/user/mybookings/initiated", null).getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("tours");
        assertEquals(1, tours.size());
        assertEquals(201, tours.get(0).getAsJsonObject().get("id").getAsInt());
    }

    /**
     * Asserts that the latest AlertDialog is titled Caution and carries exactly this message,
     * presses its positive button, then calls idle before returning to the caller.
     */
    private static void confirm(String message)
    {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Caution", shadowOf(dialog).getTitle());
        assertEquals(message, shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The active tours of anna's cart on the server. */
    private JsonArray cart()
    {
        // Asks the server each time it is called, so a size check after a delete shows whether the
        // delete reached it.
        return call("GET", "/api/v2/user/mycart", null).getAsJsonObject("data").getAsJsonArray("activeTours");
    }
}
