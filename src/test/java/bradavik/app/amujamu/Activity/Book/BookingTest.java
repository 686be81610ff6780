/*
 * Drives the booking screen through its date, package, schedule and quantity steps, then its
 * add-to-cart and book-now buttons, against the stub server. Each test opens the screen with the
 * same extras as the tour details screen, so the order is fixed: pick a date and wait for
 * packages, then select a package and wait for its quantities. The `open`, `pickDate` and
 * `selectPackage` helpers keep that order. Requests the app sends are checked through
 * `server.received`, and failures are forced by replacing a route with one that throws
 * `StubServer.Fail`.
 */
package bradavik.app.amujamu.Activity.Book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import bradavik.app.amujamu.Activity.MainPage.HomeActivity;
import bradavik.app.amujamu.Activity.User.UserLogInActivity;
import bradavik.app.amujamu.R;
import stubs.server.StubServer;

/** Booking option, add to cart and book now, opened with the tour details' extras, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest extends ShopTest
{
    @Test
    public void datePackageScheduleAndQuantitiesMakeTheTotal()
    {
        BookingActivity booking = open(101, "tour", false, false);
        DatePickerDialog picker = pickDate(booking, day(101, 0));
        // The picker offers exactly as many selectable days as the tour's calendar returns.
        assertEquals(call("GET", "/api/v2/tours/101/calendar", null).getAsJsonArray("data").size(), picker.getSelectableDays().length);
        RecyclerView packages = booking.findViewById(R.id.recycler_view_book);
        assertEquals(List.of("Morning group tour", "Private tour"), texts(packages));
        // Row 1 is "Private tour". Choosing it shows both the schedule dropdown and the pick-up
        // field.
        View quantities = selectPackage(booking, 1);
        assertEquals(View.VISIBLE, booking.findViewById(R.id.select_schedules_layout).getVisibility());
        assertEquals(View.VISIBLE, booking.findViewById(R.id.pickUpTextInputLayout).getVisibility());
        // The quantity row reads its label, two prices and a count that starts at 0.
        assertEquals(List.of("Person", "THB 2400.00", "THB 2800.00", "0"), texts(quantities));

        quantities.findViewById(R.id.counter_plus_book).performClick();
        // Adding a person before a time is chosen is refused with a toast. A schedule must be
        // picked before the counters respond.
        assertEquals("Please Select Time", ShadowToast.getTextOfLatestToast());
        pick(booking.findViewById(R.id.select_schedules), 1);
        quantities.findViewById(R.id.counter_plus_book).performClick();
        quantities.findViewById(R.id.counter_plus_book).performClick();
        // Two taps at THB 2400 give 2 × 2400 = THB 4800.00. One tap back leaves 1 × 2400 = THB
        // 2400.00.
        assertEquals("THB 4800.00", text(booking, R.id.total));
        quantities.findViewById(R.id.counter_minus_book).performClick();
        assertEquals("THB 2400.00", text(booking, R.id.total));

        click(booking, R.id.view_pack_details);
        assertEquals(View.VISIBLE, booking.findViewById(R.id.pack_description_bottom_sheet).getVisibility());
        assertEquals(View.VISIBLE, booking.findViewById(R.id.hotel_pick_up).getVisibility());
        click(booking, R.id.cancel_pack_details);
        assertEquals(View.GONE, booking.findViewById(R.id.pack_description_bottom_sheet).getVisibility());
    }

    @Test
    public void bookNowChecksTheTransferFormThenCreatesTheBookingAndOpensCheckout()
    {
        signIn("anna@example.com");
        // Opened with `book` true and `cart` false, so the book-now button is used.
        BookingActivity booking = open(202, "transfer", true, false);
        pickDate(booking, day(202, 0));
        View quantities = selectPackage(booking, 0);
        assertEquals(List.of("Car", "THB 900.00", "THB 1100.00", "0"), texts(quantities));
        // For a transfer, only the "at" form is shown, and no schedule dropdown is offered.
        assertEquals(View.VISIBLE, booking.findViewById(R.id.transfer_type_layout_at).getVisibility());
        assertEquals(View.GONE, booking.findViewById(R.id.transfer_type_layout_pc).getVisibility());
        assertEquals(View.GONE, booking.findViewById(R.id.select_schedules_layout).getVisibility());
        // Plus, plus, minus leaves a count of 1, so the total is 1 × 900 = THB 900.00.
        for (int id : new int[] {R.id.counter_plus_book, R.id.counter_plus_book, R.id.counter_minus_book}) quantities.findViewById(id).performClick();
        assertEquals("THB 900.00", text(booking, R.id.total));

        // The empty form must block the request first. Only then are the contact, flight and time
        // filled in.
        fillTransferAfterItStops(booking, R.id.book_now_btn_book_2, "/api/v2/user/bookings");
        click(booking, R.id.book_now_btn_book_2);
        NextLevelBookingActivity checkout = follow(booking, NextLevelBookingActivity.class);
        waitFor(() -> text(checkout, R.id.payable_value).equals("THB 900.00"));
        // Checkout receives the server's booking answer as the "response" extra. Its first package
        // carries schedule 6, although no schedule was picked on screen.
        JsonObject pack = JsonParser.parseString(checkout.getIntent().getStringExtra("response")).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonArray("tours").get(0).getAsJsonObject().getAsJsonArray("packages").get(0).getAsJsonObject();
        assertEquals(6, pack.getAsJsonObject("schedule").get("id").getAsInt());
        // The first recorded booking request must carry the flight number typed into the form.
        JsonObject sent = server.received.stream().filter(c -> c.path.equals("/api/v2/user/bookings")).findFirst().get().body.getAsJsonObject();
        assertEquals("TG 201", sent.getAsJsonArray("tours").get(0).getAsJsonObject().getAsJsonArray("packages").get(0).getAsJsonObject()
                .getAsJsonObject("transfer").get("flightNumber").getAsString());
    }

    @Test
    public void transferAddToCartChecksTheFormAndShowsTheServersRefusal()
    {
        signIn("anna@example.com");
        // Opened with `cart` true, so the second add-to-cart button is the one under test.
        BookingActivity booking = open(202, "transfer", false, true);
        pickDate(booking, day(202, 0));
        selectPackage(booking, 0).findViewById(R.id.counter_plus_book).performClick();
        fillTransferAfterItStops(booking, R.id.add_to_cart_btn2, "/api/v2/user/mycart");
        // The cart route is replaced only after the form check, which sends nothing. The next
        // PATCH then fails with a 422 whose message should reach the toast.
        server.route("PATCH", "/api/v2/user/mycart", c -> { throw new StubServer.Fail(422, "This date is not available."); });
        click(booking, R.id.add_to_cart_btn2);
        waitFor(() -> "This date is not available.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void packagesErrorShowsTheRetryCardAndOfflineShowsTheDialog()
    {
        // Every package request fails with a 500, so picking a date ends on the retry card instead
        // of the package list.
        server.route("GET", "/api/v2/tours/{id}/packages/{date}", c -> {
            throw new StubServer.Fail(500, "Server error");
        });
        BookingActivity booking = open(101, "tour", false, false);
        pickDate(booking, day(101, 0));
        waitFor(() -> booking.findViewById(R.id.error_layout_book).getVisibility() == View.VISIBLE);
        // The calendar count is taken before the retry, so the +1 below proves the tap reloads
        // from the calendar.
        long calendars = calendarCalls();
        click(booking, R.id.error_layout_book);
        assertEquals(View.GONE, booking.findViewById(R.id.error_layout_book).getVisibility());
        waitFor(() -> calendarCalls() == calendars + 1);

        // With no connection, a freshly opened screen shows the dialog. After idling, the count is
        // unchanged, so no calendar request was sent.
        offline();
        open(101, "tour", false, false);
        assertEquals("No internet connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        idle();
        assertEquals(calendars + 1, calendarCalls());
    }

    @Test
    public void signedOutAddToCartLogsInFirstThenPutsThePackageInTheServersCartAndOnTheBadge()
    {
        // The home screen is kept so that its cart badge can be read after the item is added.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BookingActivity booking = open(201, "tour", false, false);
        pickDate(booking, day(201, 0));
        View quantities = selectPackage(booking, 0);
        type(booking, R.id.pick_up_location, "Patong Beach Hotel");
        quantities.findViewById(R.id.counter_plus_book).performClick();
        click(booking, R.id.add_to_cart_btn1);
        // A signed-out tap starts the log-in screen for a result instead of adding anything.
        Intent login = shadowOf(booking).getNextStartedActivityForResult().intent;
        assertEquals(UserLogInActivity.class.getName(), login.getComponent().getClassName());

        signIn("anna@example.com");
        // Result code 1000 with no data is what the booking screen gets back after log-in. It then
        // continues the add to cart.
        shadowOf(booking).receiveResult(login, 1000, null);
        waitFor(() -> "Activity added to Cart".equals(ShadowToast.getTextOfLatestToast()) && badge(home) == 1);
        JsonObject pack = call("GET", "/api/v2/user/mycart", null).getAsJsonObject("data").getAsJsonArray("activeTours").get(0).getAsJsonObject()
                .getAsJsonArray("packages").get(0).getAsJsonObject();
        assertEquals("Patong Beach Hotel", pack.get("pickupMessage").getAsString());
        // The cart line keeps the unit price, 2300, not a total.
        assertEquals(2300, pack.getAsJsonArray("quantities").get(0).getAsJsonObject().get("price").getAsDouble(), 0);
    }

    /** Taps the button with the transfer form empty: it stops at the contact field and sends nothing to the path. Then fills the form. */
    private void fillTransferAfterItStops(BookingActivity booking, int button, String path)
    {
        // This tap is made with the contact field still empty.
        click(booking, button);
        assertNotNull(((TextInputLayout) booking.findViewById(R.id.contactInputLayout_at)).getError());
        // The request path must not appear among the server's received calls, so validation stops
        // before any network call.
        assertTrue(server.received.stream().noneMatch(c -> c.path.equals(path)));
        type(booking, R.id.contact_details_at, "+66 81 000 0000");
        type(booking, R.id.flightNumber_at, "TG 201");
        type(booking, R.id.pick_up_time_at, "14:30");
    }

    /**
     * Counts recorded requests whose path ends in "/calendar" for any tour. The error test uses it
     * to see whether a reload happened.
     */
    private long calendarCalls()
    {
        return server.received.stream().filter(c -> c.path.endsWith("/calendar")).count();
    }

    /** The booking screen as tour details opens it. */
    private BookingActivity open(int tour, String activityType, boolean book, boolean cart)
    {
        // The tour id goes in as a string, and the same activity type fills both `transferType`
        // and `activityType`. `book` and `cart` select which buttons the screen shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingActivity.class).putExtra("id", "" + tour).putExtra("name", "Tour " + tour)
                .putExtra("location", "Thailand").putExtra("isCashPaymentAllowed", true).putExtra("isTransportAllowed", false)
                .putExtra("transferType", activityType).putExtra("activityType", activityType).putExtra("book", book).putExtra("cart", cart);
        // `setup()` carries the activity through create, start and resume, so the date picker can
        // appear.
        return Robolectric.buildActivity(BookingActivity.class, intent).setup().get();
    }

    /** Taps the day (yyyy-MM-dd) in the date picker and OK, then waits for its packages; returns the picker. */
    private static DatePickerDialog pickDate(BookingActivity booking, String day)
    {
        // The picker is a fragment tagged "Datepickerdialog" and is not there straight after
        // setup, so the helper waits for it.
        waitFor(() -> booking.getSupportFragmentManager().findFragmentByTag("Datepickerdialog") != null);
        DatePickerDialog picker = (DatePickerDialog) booking.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        String[] ymd = day.split("-");
        // The picker's month is zero-based, so "05" in the date becomes 4.
        picker.onDayOfMonthSelected(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        picker.getView().findViewById(R.id.mdtp_ok).performClick();
        idle();
        // The wait ends on either the package list or the error card, which lets the error test
        // reuse this helper.
        waitFor(() -> booking.findViewById(R.id.content_main_package).getVisibility() == View.VISIBLE
                || booking.findViewById(R.id.error_layout_book).getVisibility() == View.VISIBLE);
        return picker;
    }

    /** Taps the package row and waits for its quantities; returns the first quantity row. */
    private static View selectPackage(BookingActivity booking, int row)
    {
        RecyclerView packages = booking.findViewById(R.id.recycler_view_book);
        packages.getChildAt(row).performClick();
        RecyclerView quantities = booking.findViewById(R.id.recycler_view_book_quantity);
        // Quantity rows alone are not enough. The screen's `scheduleIds` must also be filled
        // before counters or schedules are used.
        waitFor(() -> quantities.getChildCount() > 0 && !booking.scheduleIds.isEmpty());
        return quantities.getChildAt(0);
    }
}
