/*
 * Drives the signed-in user's bookings tab and the booking details screen against the server, with
 * each test making its own bookings through the inherited book() and pay() helpers. The tab test
 * switches one list between status filters, then follows a paid row's ticket download and its
 * details link. The other tests open UserBookingDetailsActivity through details(), which waits
 * until loading has ended before any assertion runs. Bookings are changed between steps by editing
 * the server's copy returned by booking(id), and the screen only sees such an edit on its next
 * load or action.
 */
package bradavik.app.amujamu.Activity.User;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import bradavik.app.amujamu.Activity.Book.NextLevelBookingActivity;
import bradavik.app.amujamu.Activity.MainPage.HomeActivity;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.prefs.BookingLaunchPrefs;

/** The bookings tab's lists and a booking's details, on bookings made through the server's routes. */
@RunWith(RobolectricTestRunner.class)
public class BookingDetailsTest extends UserTest
{
    @Test
    public void bookingsTabListsEachStatusWithItsEmptyMessageAndViewDetailsOpensTheBooking()
    {
        signIn("anna@example.com");
        // Set before HomeActivity is built, so the bookings tab starts from the already-launched
        // state.
        new BookingLaunchPrefs(RuntimeEnvironment.getApplication()).setFirstTimeLaunch(false);
        // One booking is paid and one is left at its initial status, so the paid and initiated
        // filters each hold exactly one row and the cancelled filter holds none.
        String paid = pay(book()), initiated = book();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_booking);
        // Runs pending main-thread work so the bookings tab's views exist before the list is
        // looked up.
        idle();
        RecyclerView list = home.findViewById(R.id.recycler_view_user_book);
        // The tab opens on the paid filter, so only the paid booking is expected; waiting on both
        // count and visibility keeps rows from being read while the list is still hidden.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getVisibility() == View.VISIBLE);
        // Status and reference are joined into one string, so a failure shows both values in one
        // message.
        assertEquals("PAID " + reference(paid), rowText(list, R.id.status_user_booking_data) + " " + rowText(list, R.id.booking_no_user_booking_data));

        click(home, R.id.initiated_book_radio);
        // Waiting for the initiated booking's reference, not just for visibility, makes sure the
        // list has been refilled for the new filter and is not still showing the paid row.
        waitFor(() -> list.getVisibility() == View.VISIBLE && rowText(list, R.id.booking_no_user_booking_data).equals(reference(initiated)));
        click(home, R.id.cancel_book_radio);
        // No booking is cancelled, so the empty layout appears, and its message names the selected
        // status.
        waitFor(() -> home.findViewById(R.id.no_booking_layout).getVisibility() == View.VISIBLE);
        assertEquals("Your CANCELLED booking list is empty", text(home, R.id.no_booking_data));

        click(home, R.id.paid_book_radio);
        waitFor(() -> list.getVisibility() == View.VISIBLE && rowText(list, R.id.booking_no_user_booking_data).equals(reference(paid)));
        // Write permission is granted up front so the row's download button queues its request
        // with the DownloadManager, whose first request is inspected next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(list, 0).findViewById(R.id.dl_ticket).performClick();
        DownloadManager.Request ticket = shadowOf((DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0);
        // The ticket URL is built from the booking reference, not the booking id, with a .pdf
        // suffix.
        assertTrue(shadowOf(ticket).getUri().toString().endsWith("/tickets/" + reference(paid) + ".pdf"));
        row(list, 0).findViewById(R.id.view_details).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        // View details passes the booking id, not the reference, in the booking_id extra.
        assertEquals(UserBookingDetailsActivity.class.getName() + " " + paid, details.getComponent().getClassName() + " " + details.getStringExtra("booking_id"));
    }

    @Test
    public void paidBookingShowsItsPackageAndPaymentDownloadsAndViewsTheTicketUnderOneNameAndLeavesAReview()
    {
        signIn("anna@example.com");
        String id = pay(book()), ticket = "amujamu_ticket_" + reference(id) + ".pdf";
        // The payment time is set on the server's copy before the screen loads, so the shown text
        // can be checked exactly: the stored yyyy-MM-dd HH:mm:ss value appears as dd MMM yyyy
        // HH:mm, with the seconds dropped and the month abbreviated.
        booking(id).getAsJsonObject("payment").addProperty("date", "2024-03-05 15:30:00");
        UserBookingDetailsActivity details = details(id).get();
        assertEquals("Payment Date: 05 Mar 2024 15:30", text(details, R.id.payment_date_bd));
        // Tour name, payment method and the THB total with two decimals all come from the booking
        // made by book() and pay().
        assertEquals("Booking ID: " + reference(id) + " Phi Phi Islands Speedboat Day Trip Payment Method: paypal THB 4600.00", text(details, R.id.book_id_details)
                + " " + text(details, R.id.tour_name_bd) + " " + text(details, R.id.payment_method_bd) + " " + text(details, R.id.payable_price_bd));
        // One package was booked, so the package adapter holds one row.
        assertEquals(1, details.bookingAdapter.getItemCount());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(details, R.id.download_ticket_btn);
        DownloadManager.Request request = shadowOf((DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0);
        assertTrue(shadowOf(request).getUri().toString().endsWith("/tickets/" + reference(id) + ".pdf"));
        // The saved file name is built from the reference, and the notification and the viewer use
        // this same name later.
        String saved = shadowOf(request).getDestination().getPath();
        assertTrue(saved.endsWith("/Amujamu/" + ticket));
        // The completion broadcast is sent by hand because no real download runs; the screen's
        // receiver then shows the view-ticket button and posts a notification.
        details.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle();
        assertEquals(View.VISIBLE, details.viewTicketButton.getVisibility());
        // The notification posted under id 268 carries the ticket file name as its text.
        assertEquals(ticket, shadowOf(shadowOf((NotificationManager) details.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(268)).getContentText());
        click(details, R.id.view_ticket_btn);
        Intent viewed = shadowOf(details).getNextStartedActivity();
        // The viewer gets a content URI under the app's file provider authority rather than a file
        // path, and it needs the read grant flag, or the receiving app could not open the file.
        assertEquals("content://bradavik.app.amujamu.provider/tickets/" + ticket, viewed.getDataString());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, viewed.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);

        click(details, R.id.leave_review_btn);
        Intent review = shadowOf(details).getNextStartedActivity();
        assertEquals(LeaveAReviewActivity.class.getName(), review.getComponent().getClassName());
        // The review screen receives the booking id together with the tour id, package id and
        // package name; ReviewTest's leave() builds the same extras.
        assertEquals(id + " 201 2011 Speedboat with lunch", review.getStringExtra("booking_id") + " " + review.getStringExtra("tourId") + " "
                + review.getStringExtra("packId") + " " + review.getStringExtra("packName"));
    }

    @Test
    public void initiatedBookingContinuesToCheckoutWhileTheServerAllowsElseShowsItsReason()
    {
        signIn("anna@example.com");
        String id = book();
        UserBookingDetailsActivity details = details(id).get();
        // A freshly made booking is still initiated, so the payment button is shown.
        assertEquals(View.VISIBLE, details.paymentButton.getVisibility());
        click(details, R.id.payment_btn);
        NextLevelBookingActivity checkout = follow(details, NextLevelBookingActivity.class);
        // The checkout screen receives the booking response as a string extra that contains the
        // booking reference.
        assertTrue(checkout.getIntent().getStringExtra("response").contains(reference(id)));
        assertEquals("THB 4600.00", text(checkout, R.id.payable_value));

        // Moving the tour date into the past makes the next payment attempt fail with the server's
        // reason, which appears in a dialog titled Sorry.
        booking(id).getAsJsonArray("tours").get(0).getAsJsonObject().addProperty("date", "2020-01-01");
        click(details, R.id.payment_btn);
        assertEquals("The tour date of this booking is no longer available.", shadowOf(dialog("Sorry")).getMessage());
        // With the network off, the same button shows the no-connection dialog instead.
        offline();
        click(details, R.id.payment_btn);
        dialog("No internet connection");
    }

    @Test
    public void payAtAllAndCancelledBookingsExplainTheirStatusAndAnotherUsersBookingIsRefused()
    {
        signIn("anna@example.com");
        String id = book();
        // A barcode is requested for the booking before the screen loads, and the pay-at-store
        // button then shows an Attention dialog naming the store where the user can pay.
        call("POST", "/api/v2/bookings/" + id + "/barcode", "{}");
        ActivityController<UserBookingDetailsActivity> controller = details(id);
        click(controller.get(), R.id.pay_with_pay_at_all);
        assertTrue(shadowOf(dialog("Attention")).getMessage().toString().contains("7-Eleven"));

        // Both edits are made before the reload: the status becomes canceled, and a second package
        // with one unit of quantity id 7 is added, so the reloaded screen must show two package
        // rows.
        booking(id).addProperty("status", "canceled");
        booking(id).getAsJsonArray("tours").get(0).getAsJsonObject().getAsJsonArray("packages").add(JsonParser.parseString("{'id':2011,'scheduleId':5,'quantities':[{'id':7,'quantity':1}]}"));
        // Pausing and resuming makes the screen load the booking again, and the button text turns
        // to Cancelled once it has.
        controller.pause().resume();
        waitFor(() -> text(controller.get(), R.id.pay_with_pay_at_all).equals("Cancelled"));
        // Row 1 is the added package, and its subtotal is worked out from its single unit.
        assertEquals("THB 1700.00", ((TextView) row(controller.get().bookingRecyclerView, 1).findViewById(R.id.sub_total)).getText().toString());
        click(controller.get(), R.id.pay_with_pay_at_all);
        assertEquals("This booking has been cancelled.", shadowOf(dialog("Sorry")).getMessage());

        // With another owner on the booking, the server answers as if the booking did not exist;
        // the screen shows this in an ERROR dialog and then hides its content.
        booking(id).addProperty("owner", "nok@noktravels.example");
        // Built without details(), because its wait for a ticket number would never end for a
        // booking the server refuses.
        UserBookingDetailsActivity refused = Robolectric.buildActivity(UserBookingDetailsActivity.class,
                new Intent().putExtra("booking_id", id).putExtra("isCashPaymentAllowed", false)).setup().get();
        assertEquals("No booking " + id, shadowOf(dialog("ERROR")).getMessage());
        waitFor(() -> refused.contentScroll.getVisibility() == View.GONE);
    }

    /** The details screen as the bookings list opens it, once loaded. */
    private static ActivityController<UserBookingDetailsActivity> details(String id)
    {
        // isCashPaymentAllowed is false, matching what the bookings list passes.
        ActivityController<UserBookingDetailsActivity> controller = Robolectric.buildActivity(UserBookingDetailsActivity.class,
                new Intent().putExtra("booking_id", id).putExtra("isCashPaymentAllowed", false)).setup();
        // The load counts as done only once the ticket number is set and the loading animation is
        // gone, so callers read views only after both have happened.
        waitFor(() -> controller.get().ticketNumber != null && controller.get().loadingAnimation.getVisibility() == View.GONE);
        return controller;
    }

    private static String rowText(RecyclerView list, int id)
    {
        // Reads only the first row, since each filter in the tab test shows one booking.
        return ((TextView) row(list, 0).findViewById(id)).getText().toString();
    }
}
