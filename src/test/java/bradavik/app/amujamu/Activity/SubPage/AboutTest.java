/*
 * Robolectric tests for the About screen and the screens its rows start, run against the stub
 * server that ServedTest provides with its `server`, `waitFor`, `offline` and `online`. Each test
 * builds an activity, clicks a view and reads the intent that the shadow activity records, which
 * is not actually started. A captured intent is then passed to a new activity build, so the next
 * screen starts the way the app would start it. Some tests replace a stub route to force a failure
 * and then call ContentRoutes.register to restore normal answers before the retry.
 */
package bradavik.app.amujamu.Activity.SubPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import bradavik.app.amujamu.R;
import bradavik.app.amujamu.ServedTest;
import bradavik.app.amujamu.Support.InAppWebViewClient;
import stubs.server.ContentRoutes;
import stubs.server.StubServer;

/** The About screen, its site-content pages, the website, Follow us, the no-internet dialog. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest extends ServedTest
{
    /**
     * Exact toast text both browser-less checks compare against, so any change to the app's
     * wording must be made here too.
     */
    private static final String NO_BROWSER = "No application can handle this request. Please install a web browser";

    @Test
    public void rowsOpenTheirPagesAndTheStore()
    {
        // setup() runs create, start and resume, so the rows' click listeners exist before the
        // clicks.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("terms", row(about, R.id.tc_about).getStringExtra("contentKey"));
        assertEquals("privacy", row(about, R.id.pp_about).getStringExtra("contentKey"));
        Intent cookie = row(about, R.id.cc_about);
        assertEquals(SiteContentActivity.class.getName(), cookie.getComponent().getClassName());
        assertEquals("copyright", cookie.getStringExtra("contentKey"));
        assertEquals(AmujamuActivity.class.getName(), row(about, R.id.visit_about).getComponent().getClassName());
        assertEquals(FollowUsActivity.class.getName(), row(about, R.id.follow_about).getComponent().getClassName());
        // The rating row leaves the app: a VIEW intent whose URL is the store details page for the
        // app's own package id.
        Intent rate = row(about, R.id.rate_us_about);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=bradavik.app.amujamu", rate.getDataString());
        // Called last, after every recorded intent has been read, since it only checks that the
        // screen finishes.
        back(about, R.id.toolbar_about);
    }

    @Test
    public void p1p4WithoutABrowserRateAndFollowSaySo()
    {
        // With checkActivities on, a started intent must resolve; no browser is installed, so the
        // VIEW intents cannot start and the screens are expected to answer with the NO_BROWSER
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.rate_us_about).performClick();
        assertEquals(NO_BROWSER, ShadowToast.getTextOfLatestToast());
        // Clears the recorded toasts so the second check cannot pass on the toast left by the
        // About screen.
        ShadowToast.reset();
        FollowUsActivity follow = Robolectric.buildActivity(FollowUsActivity.class).setup().get();
        follow.findViewById(R.id.follow_us_button).performClick();
        assertEquals(NO_BROWSER, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageShowsTheServersTitleAndHtmlForItsKey()
    {
        SiteContentActivity page = open(R.id.cc_about);
        // Content arrives from the stub server asynchronously, so the test polls until the content
        // layout is shown.
        waitFor(() -> page.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        assertEquals("Copyright", ((TextView) page.findViewById(R.id.content_tag)).getText().toString());
        // Compares the HTML handed to loadDataWithBaseURL, which the WebView shadow records, not
        // anything rendered.
        assertEquals("<p>Texts and photos on Tourvista are ours or used with their owners' permission.</p>",
                shadowOf((WebView) page.findViewById(R.id.content_web_view)).getLastLoadDataWithBaseURL().data);
        assertEquals(View.GONE, page.findViewById(R.id.loading_site_content).getVisibility());
        // The page's key becomes the last path segment of the sitecontents request.
        assertEquals("/api/v2/sitecontents/copyright", server.received.get(0).path);
        back(page, R.id.toolbar_site_content);
    }

    @Test
    public void pageServerErrorShowsTheRetryCardWhichReloads()
    {
        // The {key} placeholder makes every content request fail with 500, whatever key the page
        // sends.
        server.route("GET", "/api/v2/sitecontents/{key}", call -> {
            throw new StubServer.Fail(500, "Server Error");
        });
        SiteContentActivity page = open(R.id.tc_about);
        View retry = page.findViewById(R.id.no_result_site_content);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.content_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.loading_site_content).getVisibility());

        // Restoring the routes before the click lets the retry succeed; the title check shows it
        // reloads with the same key, "terms".
        ContentRoutes.register(server);
        retry.performClick();
        waitFor(() -> page.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        assertEquals("Terms and Conditions", ((TextView) page.findViewById(R.id.content_tag)).getText().toString());
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void p2p6OfflinePageShowsTheDialogWhoseButtonsTurnOnWifiOpenDataSettingsOrClose()
    {
        // Offline, the page must not contact the server at all, as the empty received list shows,
        // and shows the retry card at once, with no wait.
        offline();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off so that turning it on through the dialog shows up as a change.
        wifi.setWifiEnabled(false);
        SiteContentActivity page = open(R.id.pp_about);
        View retry = page.findViewById(R.id.no_result_site_content);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertTrue(server.received.isEmpty());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No internet connection", shadowOf(dialog).getTitle());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(wifi.isWifiEnabled());

        // Each retry while offline raises a new dialog, so the latest one is fetched before each
        // press.
        retry.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        press(dialog, AlertDialog.BUTTON_NEUTRAL);
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, settings.getAction());
        // The settings intent must carry FLAG_ACTIVITY_NEW_TASK; the bit test accepts any other
        // flags beside it.
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        retry.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only closes the dialog: nothing is started.
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(page).getNextStartedActivity());

        online();
        retry.performClick();
        // Once online, the same retry card loads the privacy page, proving it keeps its key
        // through the offline attempts.
        waitFor(() -> ((TextView) page.findViewById(R.id.content_tag)).getText().toString().equals("Privacy Policy"));
    }

    @Test
    public void websiteKeepsItsLinksInsideTheWebView()
    {
        // Started with the intent the visit row produced, so it gets the same extras as in the
        // app.
        AmujamuActivity site = Robolectric.buildActivity(AmujamuActivity.class, row(
                Robolectric.buildActivity(AboutActivity.class).setup().get(), R.id.visit_about)).setup().get();
        WebView web = site.findViewById(R.id.webView);
        assertEquals("https://manage.tourvista.example", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        InAppWebViewClient client = (InAppWebViewClient) shadowOf(web).getWebViewClient();
        // Returning true tells the WebView not to hand the URL on; the client loads it in the same
        // WebView, as the next line confirms.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://manage.tourvista.example/tours/101"));
        assertEquals("https://manage.tourvista.example/tours/101", shadowOf(web).getLastLoadedUrl());
        back(site, R.id.toolbar_amujamu);
    }

    @Test
    public void followOpensTheSocialPage()
    {
        FollowUsActivity follow = Robolectric.buildActivity(FollowUsActivity.class, row(
                Robolectric.buildActivity(AboutActivity.class).setup().get(), R.id.follow_about)).setup().get();
        Intent page = row(follow, R.id.follow_us_button);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The follow button opens the social page as a VIEW intent for the browser.
        assertEquals("https://www.facebook.com/tourvista.example", page.getDataString());
        back(follow, R.id.toolbar_follow_us);
    }

    /** Presses the dialog's button; its listener runs from the main looper. */
    private static void press(AlertDialog dialog, int button)
    {
        dialog.getButton(button).performClick();
        // Without idling the looper, the button's work would not have run when the caller checks
        // Wi-Fi, the dialog or started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and returns the intent it started. */
    private static Intent row(Activity activity, int id)
    {
        activity.findViewById(id).performClick();
        // Each call consumes the oldest unread started intent and returns null when none is left,
        // so callers must read intents in start order.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the site-content page that the About row starts, as the row starts it. */
    private static SiteContentActivity open(int row)
    {
        Intent intent = row(Robolectric.buildActivity(AboutActivity.class).setup().get(), row);
        // Builds the page from the row's own intent, keeping the contentKey extra the About screen
        // sets.
        return Robolectric.buildActivity(SiteContentActivity.class, intent).setup().get();
    }

    /** Taps the toolbar's back arrow; the screen closes. */
    static void back(Activity activity, int id)
    {
        ViewGroup toolbar = activity.findViewById(id);
        // The toolbar's back arrow is its ImageButton child; every ImageButton child found is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++)
        {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        // The arrow's handler must have finished the activity for this to hold.
        assertTrue(activity.isFinishing());
    }
}
