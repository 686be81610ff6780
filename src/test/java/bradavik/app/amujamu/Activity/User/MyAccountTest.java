package bradavik.app.amujamu.Activity.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import bradavik.app.amujamu.Activity.Affiliate.Activity.DashboardActivity;
import bradavik.app.amujamu.Activity.Book.ShopTest;
import bradavik.app.amujamu.R;
import stubs.server.StubServer;

/** My account (U1), update info (U2), update password (U3) and saved cards (U4). */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest extends ShopTest
{
    @Test
    public void u1ShowsTheStoredProfileItsRowsOpenTheirScreensAndTheAffiliateRowOnlyForAnAffiliate()
    {
        signIn("anna@example.com");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        assertEquals("Anna Lee", text(account, R.id.user_name_my_account));
        assertEquals("anna@example.com", text(account, R.id.user_email_my_account));
        assertEquals("891234567", text(account, R.id.user_contact_my_account));
        assertEquals(View.GONE, account.findViewById(R.id.affiliate_my_account).getVisibility());
        click(account, R.id.update_profile_my_account);
        assertStarted(UserUpdateInfoActivity.class, shadowOf(account).getNextStartedActivityForResult());
        click(account, R.id.change_password_my_account);
        assertStarted(UserUpdatePasswordActivity.class, shadowOf(account).getNextStartedActivityForResult());
        click(account, R.id.save_payment_my_account);
        assertEquals(SavePaymentsActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());

        signIn("nok@noktravels.example");
        MyAccountActivity affiliate = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        assertEquals(View.VISIBLE, affiliate.findViewById(R.id.affiliate_my_account).getVisibility());
        click(affiliate, R.id.affiliate_my_account);
        assertEquals(DashboardActivity.class.getName(), shadowOf(affiliate).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void u2SavesTheEditedProfileOnTheServerStoresItAndMyAccountShowsIt()
    {
        signIn("anna@example.com");
        // As the log-in leaves it: the countries by a3 code.
        prefs().edit().putString("countries_a2", call("GET", "/api/v2/helpers/countries/a3", null).get("data").toString()).commit();
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        click(account, R.id.update_profile_my_account);
        ShadowActivity.IntentForResult started = shadowOf(account).getNextStartedActivityForResult();
        UserUpdateInfoActivity info = updateInfo(started.intent);
        assertEquals("Thailand", text(info, R.id.country_spinner_update));
        assertEquals("Asia/Bangkok", text(info, R.id.timezone_spinner_update));
        type(info, R.id.first_name_update, "");
        click(info, R.id.update_btn);
        assertEquals(info.getString(R.string.error_field_message), ((EditText) info.findViewById(R.id.first_name_update)).getError().toString());

        type(info, R.id.first_name_update, "Annie");
        type(info, R.id.contact_number_uua, "899999999");
        pick((AutoCompleteTextView) info.findViewById(R.id.country_spinner_update), 2);
        pick((AutoCompleteTextView) info.findViewById(R.id.timezone_spinner_update), 2);
        click(info, R.id.update_btn);
        AlertDialog saved = dialog("Successful");
        JsonObject user = server.catalogue.getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals("Annie SGP Asia/Singapore 899999999", user.get("firstName").getAsString() + " " + user.get("countryCode").getAsString() + " "
                + user.get("timezone").getAsString() + " " + user.get("contactNumber").getAsString());
        assertTrue(prefs().getString("userInfo", "").contains("\"firstName\":\"Annie\""));
        tap(saved, DialogInterface.BUTTON_POSITIVE);
        assertTrue(info.isFinishing());
        assertEquals(100, shadowOf(info).getResultCode());

        shadowOf(account).receiveResult(started.intent, 100, new Intent());
        assertTrue(account.isFinishing());
        assertEquals("Annie Lee", text(follow(account, MyAccountActivity.class), R.id.user_name_my_account));
    }

    @Test
    public void u2AsksForACountryWhenNoneIsKnownAndShowsTheServersErrorAndTheOfflineDialog()
    {
        signIn("anna@example.com");
        UserUpdateInfoActivity info = updateInfo(new Intent());
        click(info, R.id.update_btn);
        assertEquals("Please select your country", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received.stream().noneMatch(c -> c.method.equals("PATCH")));

        pick((AutoCompleteTextView) info.findViewById(R.id.country_spinner_update), 1);
        server.route("PATCH", "/api/v2/user/myprofile", c -> {
            throw new StubServer.Fail(500, "The profile service is down.");
        });
        click(info, R.id.update_btn);
        AlertDialog error = dialog("ERROR");
        assertEquals("The profile service is down.", shadowOf(error).getMessage());
        tap(error, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());

        offline();
        click(info, R.id.update_btn);
        assertEquals("No internet connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void u3ChecksTheFieldsThenTheServerTheOldPasswordAndSuccessLogsOutToLogIn()
    {
        signIn("anna@example.com");
        UserUpdatePasswordActivity password = Robolectric.buildActivity(UserUpdatePasswordActivity.class).setup().get();
        changePassword(password, "secret123", "abcde", "abcde");
        assertEquals("Password must be at least 6 characters", error(password, R.id.passTextInputLayout));
        changePassword(password, "secret123", "abcdef", "abcdeg");
        assertEquals("Passwords do not match", error(password, R.id.cPassTextInputLayout));
        assertTrue(server.received.isEmpty());

        changePassword(password, "wrong-one", "newsecret", "newsecret");
        AlertDialog answer = dialog("Error");
        assertEquals("Please try again with correct password", shadowOf(answer).getMessage());
        tap(answer, DialogInterface.BUTTON_POSITIVE);
        assertEquals("secret123", server.catalogue.getAsJsonArray("users").get(0).getAsJsonObject().get("password").getAsString());
        assertFalse(password.isFinishing());

        changePassword(password, "secret123", "newsecret", "newsecret");
        tap(dialog("Success"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("", prefs().getString("userInfo", null) + prefs().getString("token_type", null) + prefs().getString("access_token", null));
        assertEquals(UserLogInActivity.class.getName(), shadowOf(password).getNextStartedActivity().getComponent().getClassName());
        assertTrue(password.isFinishing());
        assertEquals("Unauthenticated.", call("GET", "/api/v2/user/myprofile", null).get("message").getAsString());
        assertTrue(call("POST", "/api/v2/auth/login", "{\"email\":\"anna@example.com\",\"password\":\"newsecret\"}").getAsJsonObject("data").has("accessToken"));
    }

    @Test
    public void u4ListsTheServersCardsAndDeletesOneAfterTheConfirmThenReloads()
    {
        signIn("anna@example.com");
        SavePaymentsActivity payments = Robolectric.buildActivity(SavePaymentsActivity.class).setup().get();
        RecyclerView list = payments.findViewById(R.id.store_card_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        assertEquals("555555XXXXXX4444", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.store_card_no));
        View remove = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remove_card);
        remove.performClick();
        tap(dialog("Alert"), DialogInterface.BUTTON_NEGATIVE);
        remove.performClick();
        tap(dialog("Alert"), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, server.received.stream().filter(c -> c.method.equals("DELETE")).count());
        assertEquals("SC-0002", call("GET", "/api/v2/user/mycards", null).getAsJsonArray("data").get(0).getAsJsonObject().get("storedCardUniqueId").getAsString());
    }

    @Test
    public void u4OfflineShowsTheRetryCardWhichLoadsAndAFailedLoadShowsItAgain()
    {
        signIn("anna@example.com");
        offline();
        SavePaymentsActivity payments = Robolectric.buildActivity(SavePaymentsActivity.class).setup().get();
        View retry = payments.findViewById(R.id.no_result_save_payment);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals("No internet connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        online();
        retry.performClick();
        RecyclerView list = payments.findViewById(R.id.store_card_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, retry.getVisibility());

        server.route("GET", "/api/v2/user/mycards", c -> {
            throw new StubServer.Fail(500, "Cards are unavailable.");
        });
        retry.performClick();
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
    }

    private UserUpdateInfoActivity updateInfo(Intent intent)
    {
        UserUpdateInfoActivity info = Robolectric.buildActivity(UserUpdateInfoActivity.class, intent).setup().get();
        waitFor(() -> info.countryNames.size() > 1 && info.timezoneNames.size() > 1);
        return info;
    }

    private static void changePassword(UserUpdatePasswordActivity password, String old, String fresh, String confirm)
    {
        type(password, R.id.old_password, old);
        type(password, R.id.new_password, fresh);
        type(password, R.id.confirm_password, confirm);
        click(password, R.id.update_password_btn);
    }

    private static String error(UserUpdatePasswordActivity password, int layout)
    {
        return ((TextInputLayout) password.findViewById(layout)).getError().toString();
    }

    /** The dialog with this title, once it is shown. */
    static AlertDialog dialog(String title)
    {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps the dialog's button. */
    static void tap(AlertDialog dialog, int button)
    {
        dialog.getButton(button).performClick();
        idle();
    }

    private static void assertStarted(Class<?> screen, ShadowActivity.IntentForResult started)
    {
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(100, started.requestCode);
    }

    private static String text(View row, int id)
    {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    static SharedPreferences prefs()
    {
        return RuntimeEnvironment.getApplication().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
    }

    static void offline()
    {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
    }

    static void online()
    {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).addNetwork(ShadowNetwork.newInstance(1),
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }
}
