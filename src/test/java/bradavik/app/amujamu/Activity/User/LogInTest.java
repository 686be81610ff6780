/*
 * Exercises log in, sign up and password reset against the server's accounts, checking both the
 * field validation done in each activity and the messages the server sends back. A successful log
 * in or sign up finishes its activity with result code 1000 and leaves the token and account data
 * in the AMUJAMU shared preferences. prefs() reads those preferences, and the server's token map
 * confirms whom a stored token belongs to. Each next screen is built from the intent the previous
 * screen started, so the wiring between screens is checked as well.
 */
package bradavik.app.amujamu.Activity.User;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import bradavik.app.amujamu.Activity.MainPage.HomeActivity;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.ServedTest;

/** Log in, sign up and forgot password, against the stub server's accounts. */
@RunWith(RobolectricTestRunner.class)
public class LogInTest extends ServedTest
{
    @Test
    public void logInFromTheAccountTabValidatesShowsTheServersMessageReachesTheStandInsAndReloadsTheTabSignedIn()
    {
        // Selecting the account tab and idling the main looper lets the tab's layout appear, so
        // its log-in button can be found.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_account);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.log_in_account_out).performClick();
        // The tab starts log in for a result, and this same intent is used later to feed the
        // result back to it.
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        UserLogInActivity login = Robolectric.buildActivity(UserLogInActivity.class, asked.intent).setup().get();
        TextInputLayout email = login.findViewById(R.id.emailTextInputLayout), password = login.findViewById(R.id.passwordTextInputLayout);
        // Empty email, then a malformed email, then an empty password: a valid email clears the
        // earlier email error while the password field shows its own error.
        logIn(login, "", "secret123");
        assertEquals("This field is required", email.getError().toString());
        logIn(login, "anna.example.com", "secret123");
        assertEquals("This email address is invalid", email.getError().toString());
        logIn(login, "anna@example.com", "");
        assertNull(email.getError());
        assertEquals("This field is required", password.getError().toString());

        ((EditText) login.findViewById(R.id.password_log_in)).setText("wrong-password");
        ((EditText) login.findViewById(R.id.password_log_in)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The done key on the password field submits the form like the button does, and the
        // server's refusal appears in a dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("These credentials do not match our records.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The two social sign-in buttons each show a toast, and the latest one reports that
        // sign-in was cancelled; none of these attempts finishes the screen or stores a token.
        login.findViewById(R.id.google_log_in_btn).performClick();
        login.findViewById(R.id.facebook_log_in_btn).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Sign-in cancelled", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing() || prefs().contains("access_token"));

        logIn(login, "anna@example.com", "secret123");
        // Log in counts as complete only when the wishlist, cards and countries have been stored
        // along with the token, so the wait covers all of them.
        waitFor(() -> login.isFinishing() && prefs().contains("wishlist") && prefs().contains("mycards") && prefs().contains("countries_a2"));
        assertEquals(1000, shadowOf(login).getResultCode());
        assertEquals("Bearer", prefs().getString("token_type", ""));
        // The stored access token maps, on the server, to the signed-in email, so the token saved
        // is the one the server issued.
        assertEquals("anna@example.com", server.tokens.get(prefs().getString("access_token", "")).get("email").getAsString());
        // This account has one card, SC-0001, and an empty wishlist.
        assertTrue(prefs().getString("mycards", "").contains("SC-0001"));
        assertEquals("[]", prefs().getString("wishlist", ""));

        // Feeding result code 1000 back to home reloads the account tab, which then shows the
        // account's full name.
        shadowOf(home).receiveResult(asked.intent, 1000, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Anna Lee", ((TextView) home.findViewById(R.id.user_name_account)).getText().toString());
    }

    @Test
    public void termsGateSignUpATakenEmailShowsItsErrorAndANewAccountIsCreatedAndLoggedIn()
    {
        ActivityController<UserLogInActivity> login = Robolectric.buildActivity(UserLogInActivity.class).setup();
        login.get().findViewById(R.id.register_link).performClick();
        UserRegistrationActivity signUp = Robolectric.buildActivity(UserRegistrationActivity.class,
                shadowOf(login.get()).getNextStartedActivity()).setup().get();
        CheckBox terms = signUp.findViewById(R.id.accept_terms_check_box);
        // The create button follows the terms checkbox, and unchecking the box also shows a toast
        // saying the terms must be accepted.
        assertFalse(signUp.createAccountButton.isEnabled());
        terms.setChecked(true);
        assertTrue(signUp.createAccountButton.isEnabled());
        terms.setChecked(false);
        assertFalse(signUp.createAccountButton.isEnabled());
        assertEquals("You need to accept Terms & Conditions to Sign Up", ShadowToast.getTextOfLatestToast());
        terms.setChecked(true);

        // A five-character password fails the six-character minimum, which is reported on the
        // password field itself.
        signUp(signUp, "mali@example.com", "12345");
        assertEquals("Password must be at least 6 characters", ((EditText) signUp.findViewById(R.id.password_registration)).getError().toString());
        // The server rejects a taken email with its own message, shown in a dialog.
        signUp(signUp, "anna@example.com", "secret99");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("The email has already been taken.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // A new email succeeds: the user info is stored, the token maps to the new account's first
        // name, and the new account has no cards.
        signUp(signUp, "mali@example.com", "secret99");
        waitFor(() -> signUp.isFinishing() && prefs().contains("mycards"));
        assertEquals(1000, shadowOf(signUp).getResultCode());
        assertTrue(prefs().getString("userInfo", "").contains("\"email\":\"mali@example.com\""));
        assertEquals("Mali", server.tokens.get(prefs().getString("access_token", "")).get("firstName").getAsString());
        assertEquals("[]", prefs().getString("mycards", ""));

        // Resuming the log-in screen after sign up finishes it with the same result code 1000, so
        // the caller gets a signed-in result even though the account was made from the sign-up
        // screen.
        login.pause().resume();
        assertTrue(login.get().isFinishing());
        assertEquals(1000, shadowOf(login.get()).getResultCode());
    }

    @Test
    public void forgotPasswordNeedsAnEmailRejectsAnUnknownOneAndResetsAKnownOne()
    {
        UserLogInActivity login = Robolectric.buildActivity(UserLogInActivity.class).setup().get();
        login.findViewById(R.id.forgot_password_link).performClick();
        ForgetPasswordActivity forgot = Robolectric.buildActivity(ForgetPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        EditText email = forgot.findViewById(R.id.forget_password_email);
        // An empty email is rejected on the field.
        forgot.findViewById(R.id.password_reset_link).performClick();
        assertEquals("This field is required", email.getError().toString());

        email.setText("nobody@example.com");
        forgot.findViewById(R.id.password_reset_link).performClick();
        // An unknown email gets the server's error in a dialog titled Sorry.
        AlertDialog sorry = answer("Sorry");
        assertEquals("We couldn't found this email address.", shadowOf(sorry).getMessage());

        email.setText("anna@example.com");
        forgot.findViewById(R.id.password_reset_link).performClick();
        // A known email shows the success dialog, and the server's record of received calls
        // includes the reset route.
        assertEquals("A password reset link has been send to your email address. Please check your email.", shadowOf(answer("Success")).getMessage());
        assertTrue(server.received.stream().anyMatch(c -> c.path.equals("/api/v2/auth/reset")));
    }

    private static SharedPreferences prefs()
    {
        // All session values live in the AMUJAMU preferences file in private mode, and these reads
        // only see what the app stored under that same name.
        return RuntimeEnvironment.getApplication().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
    }

    /** Waits for the dialog with this title. */
    private static AlertDialog answer(String title)
    {
        // Matching on the title, not only on a dialog being present, keeps an older dialog that is
        // still recorded as the latest from being returned.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void logIn(Activity activity, String email, String password)
    {
        ((EditText) activity.findViewById(R.id.email_log_in)).setText(email);
        ((EditText) activity.findViewById(R.id.password_log_in)).setText(password);
        activity.findViewById(R.id.log_in_btn).performClick();
    }

    private static void signUp(Activity activity, String email, String password)
    {
        // Field ids and values are paired by index; first and last name stay fixed, and only the
        // email and password change from call to call.
        int[] fields = {R.id.first_name_registration, R.id.last_name_registration, R.id.email_registration, R.id.password_registration};
        String[] values = {"Mali", "Chan", email, password};
        for (int i = 0; i < fields.length; i++)
        {
            ((EditText) activity.findViewById(fields[i])).setText(values[i]);
        }
        activity.findViewById(R.id.create_account_btn).performClick();
    }
}
