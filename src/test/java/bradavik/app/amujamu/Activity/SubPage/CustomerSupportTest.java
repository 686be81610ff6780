/*
 * Tests the three contact cards of the customer-support screen: call, email and WhatsApp. It uses
 * no stub server, only Robolectric shadows, which record started intents, permission requests,
 * toasts and installed packages. Each card is clicked through the click helper, which returns the
 * intent that the click started, or null if it started none.
 */
package bradavik.app.amujamu.Activity.SubPage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import bradavik.app.amujamu.R;

/** The customer-support cards call, write and open WhatsApp with the strings' number and address. */
@RunWith(RobolectricTestRunner.class)
public class CustomerSupportTest
{
    @Test
    public void callAsksForThePermissionFirstThenDialsTheSupportNumber()
    {
        CustomerSupportActivity support = Robolectric.buildActivity(CustomerSupportActivity.class).setup().get();
        // Without CALL_PHONE granted, the first click starts the system permission request instead
        // of a call.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", click(support, R.id.call_us).getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(support).getLastRequestedPermission();
        // Request code 1 is asserted as given.
        assertEquals(1, asked.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        // The click already consumed the permission-request intent, so null shows that no call
        // intent was started beside it.
        assertNull(shadowOf(support).getNextStartedActivity());

        // Granting in the shadow application makes the permission check pass, so the next click
        // dials directly without answering the request.
        shadowOf(support.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent call = click(support, R.id.call_us);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // ACTION_CALL with a tel: URI of the number from the strings, so the dialer calls without
        // asking again.
        assertEquals("tel:+10000000000", call.getDataString());
        // Reuses the toolbar back-arrow check from AboutTest.
        AboutTest.back(support, R.id.toolbar_customer_support);
    }

    @Test
    public void emailWritesToTheSupportAddressOrSaysThereIsNoMailApp()
    {
        CustomerSupportActivity support = Robolectric.buildActivity(CustomerSupportActivity.class).setup().get();
        Intent mail = click(support, R.id.email_us);
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:support@tourvista.example", mail.getDataString());
        // The subject extra is a single space, not empty.
        assertEquals(" ", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // With resolution checked and no mail app installed, the mail intent cannot start: the
        // click records nothing and shows the apology toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(click(support, R.id.email_us));
        assertEquals("Sorry...You don't have any mail app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whatsAppChatsWithTheSupportNumberOrOpensItsStorePage()
    {
        CustomerSupportActivity support = Robolectric.buildActivity(CustomerSupportActivity.class).setup().get();
        // With WhatsApp not installed, the card opens its store details page through a market:
        // URI.
        assertEquals("market://details?id=com.whatsapp", click(support, R.id.whats_app_us).getDataString());

        // A bare PackageInfo under the package name is enough for the package manager to report
        // the app as installed.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(support.getPackageManager()).installPackage(whatsApp);
        Intent chat = click(support, R.id.whats_app_us);
        // The chat URL carries the number without its plus sign, and the intent is limited to the
        // WhatsApp package.
        assertEquals("https://api.whatsapp.com/send?phone=10000000000&text=Hello", chat.getDataString());
        assertEquals("com.whatsapp", chat.getPackage());
    }

    private static Intent click(CustomerSupportActivity support, int card)
    {
        support.findViewById(card).performClick();
        return shadowOf(support).getNextStartedActivity();
    }
}
