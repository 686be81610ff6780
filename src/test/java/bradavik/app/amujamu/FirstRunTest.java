/*
 * Drives each first-run screen on its own under Robolectric against the stub server that
 * ServedTest starts, then checks three kinds of result: the screen each activity starts, the
 * values left in the "AMUJAMU" shared preferences, and the requests the server received. Each test
 * builds its activities fresh with Robolectric.buildActivity and calls started on each one, which
 * takes that activity's queued intent so the intent can be read only once. Answers from the server
 * arrive asynchronously, so assertions on them come after waitFor, which idles the main looper.
 * Preferences outlive a single activity within a test, so later steps in a test see what earlier
 * screens saved.
 */
package bradavik.app.amujamu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.stream.Stream;

import bradavik.app.amujamu.Activity.MainPage.HomeActivity;
import bradavik.app.amujamu.Activity.MainPage.SplashScreenActivity;
import bradavik.app.amujamu.Activity.MainPage.TourDetailsActivity;
import bradavik.app.amujamu.Activity.OnceInALife.PermissionActivity;
import bradavik.app.amujamu.Activity.OnceInALife.PreferenceActivity;
import bradavik.app.amujamu.Activity.OnceInALife.SuggestionLogInActivity;
import bradavik.app.amujamu.Activity.OnceInALife.WelcomeActivity;

/** The first run: slides, deep link, currency, permissions, log-in suggestion and splash. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest extends ServedTest
{
    /**
     * Order matters: assertArrayEquals compares these against the request position by position,
     * and index 2 is the permission given a rationale further down.
     */
    private static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CALL_PHONE"};

    @Test
    public void theLauncherLeadsThroughTheFirstRunToTheHomeTab()
    {
        // The screens field is left null here, so the walk prints each screen's texts but saves no
        // pictures.
        Activity home = new StartApp().walk();
        assertTrue(home instanceof HomeActivity);
        // The home content comes from the server, so the test polls until "Bangkok" is among the
        // visible texts that StartApp.texts collects.
        waitFor(() -> StartApp.texts(home).contains("Bangkok"));
    }

    @Test
    public void nextWalksTheSlidesAndItsDotsToTheCurrencyChoiceAndAReturningUserGoesStraightOn()
    {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        LinearLayout dots = welcome.findViewById(R.id.layoutDots);
        Button next = welcome.findViewById(R.id.btn_next);
        // Checks that the button was really laid out: it has a width and its right edge stays
        // inside its parent.
        assertTrue(next.getWidth() > 0 && next.getRight() <= ((View) next.getParent()).getWidth());
        // Three clicks move the pager from slide 0 to slide 3, the last of the four slides whose
        // dots are counted next.
        for (int i = 0; i < 3; i++)
        {
            next.performClick();
        }
        assertEquals(3, ((ViewPager) welcome.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(4, dots.getChildCount());
        int active = welcome.getResources().getIntArray(R.array.array_dot_active)[3];
        // The active dot's colour comes from array_dot_active at the same index as the current
        // slide, here 3.
        assertEquals(active, ((TextView) dots.getChildAt(3)).getCurrentTextColor());
        assertEquals("GOT IT", next.getText().toString());
        assertEquals(View.GONE, welcome.findViewById(R.id.btn_skip).getVisibility());
        // On the last slide the same button leaves the slides instead of paging.
        next.performClick();
        assertEquals(PreferenceActivity.class.getName(), started(welcome));

        // Built in the same test after the slides were finished, so the test expects no pager in
        // the layout and an immediate move to the currency choice.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(again.findViewById(R.id.view_pager));
        assertEquals(PreferenceActivity.class.getName(), started(again));
    }

    @Test
    public void deepLinkIsKeptAndTheHomeTabOpensItsTourAndStoresTheReferralCode()
    {
        String link = "https://tours.example/activity/grand-palace-wat-pho-walking-tour/?aid=7&tid=101&lid=6";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Proves the manifest's intent filter sends a browsable VIEW of this link to the first-run
        // screen.
        assertEquals(WelcomeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name);
        Robolectric.buildActivity(WelcomeActivity.class, view).setup();
        // The whole link is kept, query included, until the home screen uses it.
        assertEquals(link, prefs().getString("affiliate", ""));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent tour = shadowOf(home).getNextStartedActivity();
        assertEquals(TourDetailsActivity.class.getName(), tour.getComponent().getClassName());
        // The expected id is the path segment after "activity/", trailing slash included.
        assertEquals("grand-palace-wat-pho-walking-tour/", tour.getStringExtra("id"));
        // The lid 6 and tid 101 of the link reappear in the expected code; the code is saved only
        // after a server reply, hence the wait.
        waitFor(() -> prefs().getString("referralCode", "").equals("L-6:S-31:T-101"));
        // A null default makes this tell an emptied value, which reads as "", apart from a removed
        // key, which would read as null.
        assertEquals("", prefs().getString("affiliate", null));
    }

    @Test
    public void currencyServerErrorShowsTheRetryCardThenTheTappedCurrencyIsSaved()
    {
        // Taking the currencies out of the catalogue makes the first currency request fail; the
        // element is kept so it can be put back for the retry.
        JsonElement currencies = server.catalogue.remove("currencies");
        PreferenceActivity preference = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        View retry = preference.findViewById(R.id.no_result_preference);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);

        server.catalogue.add("currencies", currencies);
        retry.performClick();
        ListView list = preference.findViewById(R.id.currency_list);
        // Once the catalogue is restored, the retry is expected to load six rows and hide the
        // retry card.
        waitFor(() -> list.getAdapter().getCount() == 6);
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals("$       (USD) US Dollar", list.getAdapter().getItem(1));
        // Row 1 is the US dollar row checked above, so its code is saved as the base currency and
        // the permission screen follows.
        shadowOf(list).performItemClick(1);
        assertEquals("USD", prefs().getString("baseCurrency", ""));
        assertEquals(PermissionActivity.class.getName(), started(preference));
    }

    @Test
    public void deniedPermissionsDialogTriesAgainExitsOrOpensTheSettingsAndSkipGoesOn()
    {
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        permission.findViewById(R.id.allow_permission_btn).performClick();
        assertArrayEquals(PERMISSIONS, shadowOf(permission).getLastRequestedPermission().requestedPermissions);
        // A result of -1 is PERMISSION_DENIED for each of the three; with no rationale set, the
        // dialog offers to open the settings.
        permission.onRequestPermissionsResult(1, PERMISSIONS, new int[] {-1, -1, -1});
        clickDialogButton(DialogInterface.BUTTON_POSITIVE, "Settings");
        Intent settings = shadowOf(permission).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page opened is the app's own details page, addressed by a package: URI.
        assertEquals("package:bradavik.app.amujamu", settings.getDataString());
        assertTrue(permission.isFinishing());

        PermissionActivity again = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // A rationale for the phone permission alone changes the dialog's positive button to "Try
        // again".
        shadowOf(again.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[2], true);
        again.onRequestPermissionsResult(1, PERMISSIONS, new int[] {-1, -1, -1});
        clickDialogButton(DialogInterface.BUTTON_POSITIVE, "Try again");
        // Trying again must ask for the same three permissions in the same order.
        assertArrayEquals(PERMISSIONS, shadowOf(again).getLastRequestedPermission().requestedPermissions);
        again.onRequestPermissionsResult(1, PERMISSIONS, new int[] {-1, -1, -1});
        // The third denial shows the dialog again; its negative button closes the screen.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE, "Exit");
        assertTrue(again.isFinishing());
        PermissionActivity skipped = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        skipped.findViewById(R.id.skip_permission_btn).performClick();
        assertEquals(SuggestionLogInActivity.class.getName(), started(skipped));
    }

    @Test
    public void emptyOrMalformedEmailAndEmptyPasswordShowTheirErrorsAndOfflineSendsNothing()
    {
        SuggestionLogInActivity suggestion = Robolectric.buildActivity(SuggestionLogInActivity.class).setup().get();
        TextInputLayout email = suggestion.findViewById(R.id.emailSuggestionLayout), password = suggestion.findViewById(R.id.passwordSuggestionLayout);
        // Validation runs in this order: empty e-mail, malformed e-mail, then an empty password
        // once the e-mail passes.
        logIn(suggestion, "", "secret123");
        assertEquals("This field is required", email.getError().toString());
        logIn(suggestion, "anna.example.com", "secret123");
        assertEquals("This email address is invalid", email.getError().toString());
        logIn(suggestion, "anna@example.com", "");
        // A valid e-mail clears the earlier error, so only the password field shows an error.
        assertNull(email.getError());
        assertEquals("This field is required", password.getError().toString());

        // With every network removed, the app shows the offline dialog and the empty received list
        // proves no request was sent.
        offline();
        logIn(suggestion, "anna@example.com", "secret123");
        assertEquals("No internet connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(server.received.isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageTheSecondEntryReachesTheStandInAndRightCredentialsGoOn()
    {
        SuggestionLogInActivity suggestion = Robolectric.buildActivity(SuggestionLogInActivity.class).setup().get();
        logIn(suggestion, "anna@example.com", "wrong-password");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The dialog shows the server's own rejection text.
        assertEquals("These credentials do not match our records.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The other sign-in button is expected to end in a "Sign-in cancelled" toast that stores
        // no token.
        suggestion.findViewById(R.id.facebook_suggestion_btn).performClick();
        assertEquals("Sign-in cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString("access_token", ""));

        logIn(suggestion, "anna@example.com", "secret123");
        // Waits until the next screen is queued and both keys are stored, so the assertions below
        // run only after the server has answered.
        waitFor(() -> shadowOf(suggestion).peekNextStartedActivity() != null && prefs().contains("mycards") && prefs().contains("countries_a2"));
        assertEquals(SplashScreenActivity.class.getName(), started(suggestion));
        assertEquals("Bearer", prefs().getString("token_type", ""));
        // The stored token must be one the server issued for this e-mail, found through the
        // server's token-to-profile map.
        assertEquals("anna@example.com", server.tokens.get(prefs().getString("access_token", "")).get("email").getAsString());
        assertTrue(prefs().getString("userInfo", "").contains("\"firstName\":\"Anna\""));
        assertTrue(prefs().getString("mycards", "").contains("SC-0002"));
        assertTrue(prefs().getString("countries_a2", "").contains("\"THA\""));
    }

    @Test
    public void splashFetchesOnlyTheEmptyLookupsAndWhenSignedInFavouritesAndCardsThenOpensHome()
    {
        // Each lookup is prefilled with a non-empty string such as "[]", so the splash screen has
        // nothing to fetch and the server receives nothing.
        prefs().edit().putString("timeZone", "[]").putString("countries", "[]").putString("countries_a2", "{}").putString("baseCurrency", "USD").commit();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertTrue(server.received.isEmpty());
        assertEquals("USD", prefs().getString("baseCurrency", ""));

        prefs().edit().clear().commit();
        // signIn writes the token and profile the way a log-in does, which makes the splash screen
        // also fetch favourites and cards.
        signIn("anna@example.com");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Polls until all five keys hold non-empty values; an empty wishlist arrives as "[]".
        waitFor(() -> Stream.of("timeZone", "countries", "countries_a2", "wishlist", "mycards").noneMatch(key -> prefs().getString(key, "").isEmpty()));
        assertTrue(prefs().getString("timeZone", "").contains("Bangkok"));
        assertTrue(prefs().getString("countries", "").contains("Thailand"));
        assertTrue(prefs().getString("mycards", "").contains("SC-0001"));
        assertEquals("[]", prefs().getString("wishlist", ""));
        // With the preferences cleared above, the base currency ends as THB after the splash
        // screen's fetches.
        assertEquals("THB", prefs().getString("baseCurrency", ""));
        // Home opens only after two seconds of main-looper time have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(HomeActivity.class.getName(), started(splash));
    }

    private static SharedPreferences prefs()
    {
        // Same file that ServedTest.signIn writes, so the tests read what the sign-in step stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
    }

    /** The screen the activity started, by class name. */
    private static String started(Activity activity)
    {
        // Takes the intent off the shadow's queue; with nothing queued, getNextStartedActivity
        // returns null and the call fails with a NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void clickDialogButton(int which, String label)
    {
        // Acts on the most recently shown dialog only, so it must run right after the result that
        // shows it.
        Button button = ShadowAlertDialog.getLatestAlertDialog().getButton(which);
        // The label is checked first, so a wrong dialog fails here rather than being clicked.
        assertEquals(label, button.getText().toString());
        button.performClick();
        // The click's handler may post work, which must run before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void logIn(Activity activity, String email, String password)
    {
        ((EditText) activity.findViewById(R.id.email_suggestion)).setText(email);
        ((EditText) activity.findViewById(R.id.password_suggestion)).setText(password);
        // Does not idle afterwards; callers that expect server replies wait on their own.
        activity.findViewById(R.id.log_in_suggestion_btn).performClick();
    }
}
