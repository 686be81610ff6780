/*
 * Robolectric tests drive the affiliate screens through real activity builds against the stub
 * server that ServedTest provides. They cover the dashboard, the profile viewer and editor, the ad
 * tabs, the commission report and its details, the transaction tabs and the withdraw form. Each
 * test builds an activity, waits until its views show server data, then checks view texts, toasts,
 * dialogs, the clipboard, started intents, and the requests the server recorded in
 * server.received. Some tests first override a route, mutate the server catalogue or go offline,
 * to reach error and retry paths. The private helpers at the end flush the main looper, walk the
 * view tree depth-first to collect texts, and find fragments by class.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.ads.EarnedCommissionFragment;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.ServedTest;
import stubs.server.AffiliateRoutes;
import stubs.server.StubServer;

/** The affiliate area (dashboard, profile, ads, commissions, transactions and withdrawals) against the stub server, signed in as affiliate 7. */
@RunWith(RobolectricTestRunner.class)
public class AffiliateTest extends ServedTest
{
    /**
     * Runs before every test, so each screen loads as the same signed-in account, and the expected
     * figures throughout come from that account's stub data.
     */
    @Before
    public void signIn()
    {
        signIn("nok@noktravels.example");
    }

    @Test
    public void dashboardShowsTheAffiliatesFigures()
    {
        // setup() drives the activity through create, start and resume. The data arrives later, so
        // the tests wait before asserting on it.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Waiting on a field that only the server fills means the dashboard request has been
        // answered before the other texts are read.
        waitFor(() -> text(dashboard, R.id.total_click).equals("1250"));
        assertEquals("Welcome Nok Sirirat", dashboard.getSupportActionBar().getTitle());
        // Collects the texts under the status row's parent in layout order. subList(1, ...) drops
        // the first text so that only the label and value pairs are compared.
        List<String> shown = texts((View) dashboard.findViewById(R.id.affiliate_status).getParent());
        // Conversion is bookings over clicks: 5 / 1250 = 0.004, shown as 0.40%. Commission 2800.0
        // minus withdrawal 700.0 leaves the 2100.00 balance that the withdraw test expects.
        assertEquals(List.of("Status", "active", "Total clicks", "1250", "Total bookings", "5", "Total booking amount", "THB 36880.0", "Total commission", "THB 2800.0",
                "Total withdrawal", "THB 700.0", "Conversion", "0.40%", "Commission report", "Transaction report"), shown.subList(1, shown.size()));
    }

    @Test
    public void offlineDashboardShowsTheDialogAndItsRetryCardReloads()
    {
        // Going offline before the build makes the first load fail, so the no-connection dialog
        // and the retry card show. No request reaches the server.
        offline();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals("No internet connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        View retry = dashboard.findViewById(R.id.no_result_dashboard);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(List.of("Tap to retry"), texts(retry));
        assertTrue(server.received.isEmpty());

        // Connectivity must be restored before the click, or the retry would fail in the same way
        // again.
        online();
        retry.performClick();
        waitFor(() -> text(dashboard, R.id.total_commission).equals("THB 2800.0"));
        // The retry card hides once the reload succeeds.
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void profileShowsTheServersProfileReadOnly()
    {
        AffiliateProfileActivity profile = Robolectric.buildActivity(AffiliateProfileActivity.class).setup().get();
        waitFor(() -> text(profile, R.id.first_name).equals("Nok"));
        assertEquals("Thailand", text(profile, R.id.country));
        assertEquals("Search engine", text(profile, R.id.am));
        assertEquals("NO", text(profile, R.id.re));
        // In view mode the fields are shown but disabled.
        assertFalse(profile.findViewById(R.id.city).isEnabled());
    }

    @Test
    public void editedProfileIsSavedOnTheServerAndShownAfterReload()
    {
        // The helper returns only once the profile and the stored country list are loaded and the
        // editor is visible.
        AffiliateProfileActivity profile = openProfileEditor();
        assertEquals("Thailand", ((Spinner) profile.findViewById(R.id.country_u)).getSelectedItem());
        assertEquals("English", ((Spinner) profile.findViewById(R.id.lan_u)).getSelectedItem());
        // The email cannot be changed in the editor.
        assertFalse(profile.findViewById(R.id.email_u).isEnabled());
        ((EditText) profile.findViewById(R.id.city_u)).setText("Chiang Mai");
        ((Spinner) profile.findViewById(R.id.lan_u)).setSelection(2);
        ((Switch) profile.findViewById(R.id.re_u)).setChecked(true);
        // Submitting sends the edit. The wait below on the read-only city proves that the view
        // mode was refreshed with the saved value.
        profile.findViewById(R.id.update_info).performClick();
        waitFor(() -> text(profile, R.id.city).equals("Chiang Mai"));
        assertEquals("Profile updated successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.affiliate_profile_view).getVisibility());
        profile.findViewById(R.id.edit_info).performClick();
        assertEquals("Chiang Mai", text(profile, R.id.city_u));
        // Reopening the editor shows the saved city, and the country spinner still holds its 9
        // entries.
        assertEquals(9, ((Spinner) profile.findViewById(R.id.country_u)).getCount());

        // A new activity instance reads from the server again, so these checks prove the change
        // was stored there and not just kept in views. Language index 2 comes back as Thai, and
        // the checked switch comes back as YES.
        AffiliateProfileActivity reloaded = Robolectric.buildActivity(AffiliateProfileActivity.class).setup().get();
        waitFor(() -> text(reloaded, R.id.city).equals("Chiang Mai"));
        assertEquals("Thai", text(reloaded, R.id.lan));
        assertEquals("YES", text(reloaded, R.id.re));
    }

    @Test
    public void emptyRequiredFieldShowsItsErrorAndSendsNothing()
    {
        AffiliateProfileActivity profile = openProfileEditor();
        EditText lastName = profile.findViewById(R.id.last_name_u);
        lastName.setText("");
        profile.findViewById(R.id.update_info).performClick();
        // Validation marks the emptied field and stops the submit, so no PATCH request appears
        // among the received calls.
        assertEquals("This field is required", lastName.getError().toString());
        assertTrue(server.received.stream().noneMatch(call -> call.method.equals("PATCH")));
    }

    @Test
    public void profileServerErrorShowsTheRetryCardWhichReloads()
    {
        // Every profile GET now fails with a 500. The screen should show its retry card and leave
        // the fields empty.
        server.route("GET", "/api/v2/affiliators/{id}/profile", call -> {
            throw new StubServer.Fail(500, "Server Error");
        });
        AffiliateProfileActivity profile = Robolectric.buildActivity(AffiliateProfileActivity.class).setup().get();
        View retry = profile.findViewById(R.id.no_result_affiliate_profile);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("", text(profile, R.id.first_name));

        // Registering the affiliate routes again replaces the failing handler, so the retry click
        // below can load the profile.
        AffiliateRoutes.register(server);
        retry.performClick();
        waitFor(() -> text(profile, R.id.first_name).equals("Nok"));
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void adTabsListTheAdsAndCopyPutsTheCodeOnTheClipboard()
    {
        AffiliateAdsActivity ads = Robolectric.buildActivity(AffiliateAdsActivity.class).setup().get();
        TabLayout tabs = ads.findViewById(R.id.tabs_aff_ads);
        // Tab 3 is Banner, which matches the order of the lists and expected texts below, whose
        // last entry is the banner list.
        assertEquals("Banner", tabs.getTabAt(3).getText());
        int[] lists = {R.id.recycler_view_text_links, R.id.recycler_view_image_links, R.id.recycler_view_search_box, R.id.recycler_view_banner_links};
        List<List<String>> shown = List.of(
                List.of("Grand Palace walking tour", "Nok Travels", "https://noktravels.example", "Phi Phi speedboat trip", "Island Hopper", "https://islandhopper.example"),
                List.of("Siam Niramit show picture", "Nok Travels", "https://noktravels.example"),
                List.of("Tour search box", "Nok Travels", "https://noktravels.example"),
                List.of("Island banner 728x90", "Island Hopper", "https://islandhopper.example"));
        // Each tab is selected before its wait. ViewPager keeps only the current page and its
        // neighbours by default, so a far page's list may not be in the view tree until it is
        // selected.
        for (int tab = 0; tab < 4; tab++)
        {
            ((ViewPager) ads.findViewById(R.id.viewpager_aff_ads)).setCurrentItem(tab);
            // The lambda needs an effectively final copy of the loop counter.
            int page = tab;
            waitFor(() -> texts(ads.findViewById(lists[page])).equals(shown.get(page)));
        }

        ((ViewGroup) ads.findViewById(lists[3])).getChildAt(0).findViewById(R.id.copy_code).performClick();
        // Copying the first banner puts HTML onto the clipboard. The HTML links the referral URL
        // around the banner image, with the banner's name as alt text.
        ClipboardManager clipboard = (ClipboardManager) ads.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("<a href=\"https://tours.example/?ref=AFF-0007\"><img src=\"https://img.tours.example/banners/5.png\" alt=\"Island banner 728x90\"></a>",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Code copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commissionTabsShowEarnedPendingAndCanceled()
    {
        // A site with no commissions yet, listed last, leaves each tab's list shown.
        server.catalogue.getAsJsonArray("affiliates").get(0).getAsJsonObject().getAsJsonArray("sites").add(JsonParser.parseString("{'id':33,'name':'Temple Trails','url':'https://templetrails.example'}"));
        // The extra site was added before the build so the report loads it. Each tab should still
        // show its list.
        CommissionReportActivity report = Robolectric.buildActivity(CommissionReportActivity.class).setup().get();
        waitFor(() -> texts(report.findViewById(R.id.earned_commission)).contains("THB 740.00"));
        // Each row yields four texts: site, status, amount and month. subList(0, 8) pins the first
        // two rows and ignores any rows after them.
        assertEquals(List.of("Nok Travels", "completed", "THB 740.00", "February, 2024", "Island Hopper", "completed", "THB 860.00", "January, 2024"),
                texts(report.findViewById(R.id.earned_commission)).subList(0, 8));
        // The pending tab is next to the first page, so it loads without being selected. The
        // canceled tab is two pages away and only loads after setCurrentItem(2).
        waitFor(() -> texts(report.findViewById(R.id.pending_commission)).containsAll(List.of("THB 198.00", "THB 690.00", "March, 2024")));
        ((ViewPager) report.findViewById(R.id.viewpager)).setCurrentItem(2);
        waitFor(() -> texts(report.findViewById(R.id.canceled_commission)).containsAll(List.of("THB 190.00", "THB 90.00", "canceled")));
    }

    @Test
    public void monthPickerReloadsTheTabForThatMonth()
    {
        CommissionReportActivity report = Robolectric.buildActivity(CommissionReportActivity.class).setup().get();
        // Both adjacent tabs finish loading first, so the later waits only see the reload that the
        // picker triggers.
        waitFor(() -> texts(report.findViewById(R.id.earned_commission)).contains("THB 740.00") && texts(report.findViewById(R.id.pending_commission)).contains("THB 198.00"));
        // Lookups are scoped to the earned fragment's view so they cannot match another tab's ids.
        View earned = fragment(report, EarnedCommissionFragment.class).getView();
        earned.findViewById(R.id.select_date).performClick();
        // Flushes the main looper so the picker dialog is created and shown before it is fetched.
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = views(picker.getWindow().getDecorView(), NumberPicker.class);
        // The month wheel is zero-based. Value 0 with year 2024 reloads January, 2024, and the
        // request carries month 1.
        wheels.get(0).setValue(0);
        wheels.get(1).setValue(2024);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> texts(earned.findViewById(R.id.earned_commission)).contains("THB 1200.00"));
        assertEquals(List.of("Nok Travels", "completed", "THB 1200.00", "January, 2024", "Island Hopper", "completed", "THB 860.00", "January, 2024"),
                texts(earned.findViewById(R.id.earned_commission)));
        assertEquals("January, 2024", text(earned, R.id.select_date));
        // The last recorded request is the reload, and its query carries the tab's status along
        // with the picked year and month.
        StubServer.Call last = server.received.get(server.received.size() - 1);
        assertEquals(List.of("completed", "2024", "1"), List.of(last.query.get("status"), last.query.get("year"), last.query.get("month")));
        // A month without commissions keeps the button, so another month can be picked.
        earned.findViewById(R.id.select_date).performClick();
        idle();
        picker = (AlertDialog) ShadowDialog.getLatestDialog();
        wheels = views(picker.getWindow().getDecorView(), NumberPicker.class);
        // By the same mapping, value 5 with 2023 asks for June 2023. The stub has no commissions
        // for that month, so the no-data view shows.
        wheels.get(0).setValue(5);
        wheels.get(1).setValue(2023);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> earned.findViewById(R.id.no_data_earned_commission).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, earned.findViewById(R.id.select_date).getVisibility());
    }

    @Test
    public void commissionRowOpensItsDetailsWithTheirLines()
    {
        CommissionReportActivity report = Robolectric.buildActivity(CommissionReportActivity.class).setup().get();
        waitFor(() -> texts(report.findViewById(R.id.earned_commission)).contains("THB 740.00"));
        ((ViewGroup) report.findViewById(R.id.earned_commission)).getChildAt(0).performClick();
        Intent intent = shadowOf(report).getNextStartedActivity();
        assertEquals(CommissionDetailsActivity.class.getName(), intent.getComponent().getClassName());

        // The details activity is built with the recorded intent, so it receives whatever the row
        // attached.
        CommissionDetailsActivity details = Robolectric.buildActivity(CommissionDetailsActivity.class, intent).setup().get();
        waitFor(() -> text(details, R.id.status).equals("COMPLETED"));
        // The commission of 740.00 is 10% of the 7400.00 amount.
        assertEquals(List.of("completed", "AMJ-240203-003", "7400.00 THB", "740.00 THB", "February, 2024"), texts(details.findViewById(R.id.commission_details)));
    }

    @Test
    public void transactionTabsListByStatusAndOpenTheWithdrawForm()
    {
        TransactionActivity transactions = Robolectric.buildActivity(TransactionActivity.class).setup().get();
        // Both the first two tabs load on start. Accepted has one row, and pending shows its
        // no-data view.
        waitFor(() -> texts(transactions.findViewById(R.id.accepted_transaction)).contains("ACCEPTED") && transactions.findViewById(R.id.no_data_pending_transaction).getVisibility() == View.VISIBLE);
        assertEquals(List.of("Nok Sirirat", "200.00 THB", "2100.00 THB", "ACCEPTED", "March, 2024"), texts(transactions.findViewById(R.id.accepted_transaction)));
        assertEquals(List.of("No data"), texts(transactions.findViewById(R.id.no_data_pending_transaction)));
        ViewPager pager = transactions.findViewById(R.id.viewpager_transaction);
        // The processed and rejected tabs are only checked after they are selected.
        pager.setCurrentItem(2);
        waitFor(() -> texts(transactions.findViewById(R.id.processed_transaction)).containsAll(List.of("500.00 THB", "2300.00 THB", "PROCESSED")));
        pager.setCurrentItem(3);
        waitFor(() -> texts(transactions.findViewById(R.id.rejected_transaction)).containsAll(List.of("300.00 THB", "REJECTED", "February, 2024")));

        transactions.findViewById(R.id.withdraw_btn).performClick();
        // The withdraw button starts the withdraw form. Only the target class is checked here.
        assertEquals(WithdrawRequestActivity.class.getName(), shadowOf(transactions).getNextStartedActivity().getComponent().getClassName());

        // With the transaction list route failing, a new screen shows the retry card on each of
        // the first two tabs.
        server.route("GET", "/api/v2/affiliation-transaction/details/{id}", call -> {
            throw new StubServer.Fail(500, "Server Error");
        });
        TransactionActivity failed = Robolectric.buildActivity(TransactionActivity.class).setup().get();
        waitFor(() -> failed.findViewById(R.id.no_result_accepted_transaction).getVisibility() == View.VISIBLE
                && failed.findViewById(R.id.no_result_pending_transaction).getVisibility() == View.VISIBLE);
    }

    @Test
    public void withdrawRequestChecksTheAmountAndStoresAPendingWithdrawal()
    {
        WithdrawRequestActivity withdraw = Robolectric.buildActivity(WithdrawRequestActivity.class).setup().get();
        // The balance must load before the amount checks, because they compare against it.
        waitFor(() -> text(withdraw, R.id.available_balance_amount).equals("2100.00 THB"));
        assertEquals("(Minimum Transaction Amount: 500 THB)", text(withdraw, R.id.withdrawThreshold));
        AutoCompleteTextView account = withdraw.findViewById(R.id.bank_account);
        // Item 1 of the account adapter is the western_union account. Choosing it should reveal
        // the security question field.
        assertEquals("Nok Sirirat(western_union)", account.getAdapter().getItem(1));
        // The drop-down must be showing, and the looper flushed, before the popup can perform an
        // item click.
        account.showDropDown();
        idle();
        ((ListPopupWindow) ReflectionHelpers.getField(account, "mPopup")).performItemClick(1);
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.wu_question).getVisibility());

        EditText amount = withdraw.findViewById(R.id.withdrawn_amount);
        // 2500 is above the 2100.00 balance, so the form rejects it with a toast and sends
        // nothing.
        amount.setText("2500");
        withdraw.findViewById(R.id.submit_btn).performClick();
        assertEquals("Withdrawn Amount must be equal or less than available balance", ShadowToast.getTextOfLatestToast());
        // 600 lies between the 500 minimum and the 2100 balance, so the next check to fail is the
        // missing question.
        amount.setText("600");
        withdraw.findViewById(R.id.submit_btn).performClick();
        assertEquals("Please write a question", ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.wu_question)).setText("First pet?");
        ((EditText) withdraw.findViewById(R.id.wu_answer)).setText("Mali");
        withdraw.findViewById(R.id.submit_btn).performClick();
        // The request is answered asynchronously, so the result dialog only appears after the
        // server replies.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Congratulations", shadowOf(result).getTitle());
        assertEquals("Your withdrawal request of 600.00 THB has been received.", shadowOf(result).getMessage());
        // Confirming the dialog finishes the form once the looper runs.
        result.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(withdraw.isFinishing());

        // A fresh transaction screen shows the new withdrawal as pending, with 2100 − 600 =
        // 1500.00 THB left.
        TransactionActivity transactions = Robolectric.buildActivity(TransactionActivity.class).setup().get();
        waitFor(() -> texts(transactions.findViewById(R.id.pending_transaction)).contains("PENDING"));
        assertTrue(texts(transactions.findViewById(R.id.pending_transaction)).containsAll(List.of("600.00 THB", "1500.00 THB")));

        // Offline only for the build, so the form starts on its retry card. Tapping it after going
        // online reloads the reduced balance of 1500.00 THB.
        offline();
        WithdrawRequestActivity retried = Robolectric.buildActivity(WithdrawRequestActivity.class).setup().get();
        online();
        retried.findViewById(R.id.no_result_withdrawn).performClick();
        waitFor(() -> text(retried, R.id.available_balance_amount).equals("1500.00 THB"));
    }

    /**
     * Runs every task queued on the paused main looper, such as showing a dialog or popup.
     */
    private static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The country spinner is checked right after this returns, so the wait also requires a
     * non-empty countries entry in the AMUJAMU preferences, not just the loaded name.
     */
    private AffiliateProfileActivity openProfileEditor()
    {
        AffiliateProfileActivity profile = Robolectric.buildActivity(AffiliateProfileActivity.class).setup().get();
        waitFor(() -> text(profile, R.id.first_name).equals("Nok")
                && !profile.getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE).getString("countries", "").isEmpty());
        profile.findViewById(R.id.edit_info).performClick();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.affiliate_profile_update).getVisibility());
        assertEquals("Sirirat", text(profile, R.id.last_name_u));
        return profile;
    }

    /**
     * The id must name a TextView. A missing id fails with a null pointer, and a view of another
     * type fails the cast.
     */
    private static String text(Activity activity, int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Same as above, but searches only under the given view, for example a fragment's view.
     */
    private static String text(View root, int id)
    {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the TextViews (buttons left out) under the view, in layout order. */
    private static List<String> texts(View root)
    {
        // Buttons are TextView subclasses, so they are skipped explicitly. Empty texts are skipped
        // too, which makes blank fields vanish from the lists.
        List<String> texts = new ArrayList<>();
        for (TextView view : views(root, TextView.class))
        {
            if (!(view instanceof android.widget.Button) && view.length() > 0) texts.add(view.getText().toString());
        }
        return texts;
    }

    /**
     * Pre-order depth-first walk: the root comes before its children, and children come in index
     * order, which yields layout order. The root itself is included when it matches.
     */
    private static <T extends View> List<T> views(View root, Class<T> type)
    {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        // The instanceof test in the loop condition gives leaf views zero iterations.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
        {
            found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /**
     * Returns the first fragment of the type in the manager's list. If none is found, the
     * AssertionError fails the test with the type's name.
     */
    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type)
    {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
        {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
