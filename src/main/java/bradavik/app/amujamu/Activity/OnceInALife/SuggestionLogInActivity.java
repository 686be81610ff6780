/*
 * Offers three ways out of the first-run chain: a password login, a social login through
 * SocialLogin, or skipping. onCreate forwards to the splash screen when userInfo is already
 * stored; otherwise it wires the three buttons. loginWithPassword and onLoggedIn post to the auth
 * endpoints, and the success and error listeners get this activity. fetchCountries, fetchWithAuth,
 * fetchCards and showAlert are not called within this class; all requests go out through the
 * shared send of UserLogInActivity.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sociallogin.SocialLogin;

import app.booking.network.NoInternetDialog;
import bradavik.app.amujamu.Activity.MainPage.SplashScreenActivity;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;

import static bradavik.app.amujamu.Activity.User.UserLogInActivity.API;
import static bradavik.app.amujamu.Activity.User.UserLogInActivity.body;
import static bradavik.app.amujamu.Activity.User.UserLogInActivity.send;

/**
 * Last first-run step: log in, sign up with Facebook, or skip; each way leads to the splash screen.
 * A logged-in user goes straight on.
 */
public class SuggestionLogInActivity extends AppCompatActivity implements SocialLogin.Callback {
    SharedPreferences prefs;
    LottieAnimationView loadingAnimation;
    NetworkHelper connectionChecker;
    NoInternetDialog dialogHelper;
    /**
     * This activity is passed as the SocialLogin.Callback, and it implements onLoggedIn and
     * onCancelled for that role.
     */
    SocialLogin dialogLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("AMUJAMU", MODE_PRIVATE);
        // Any non-empty userInfo counts as logged in; the return keeps the layout from being built
        // after finish.
        if (!prefs.getString("userInfo", "").isEmpty()) {
            goToSplash();
            return;
        }
        setContentView(R.layout.activity_suggestion_log_in);
        connectionChecker = new NetworkHelper(this);
        dialogHelper = new NoInternetDialog(this);
        dialogLauncher = new SocialLogin("facebook", this);
        loadingAnimation = findViewById(R.id.webView_suggestion);
        TextInputEditText emailEdit = findViewById(R.id.email_suggestion);
        TextInputEditText passwordEdit = findViewById(R.id.password_suggestion);
        TextInputLayout emailLayout = findViewById(R.id.emailSuggestionLayout);
        TextInputLayout passwordLayout = findViewById(R.id.passwordSuggestionLayout);
        // The edit fields and their layouts are not kept as fields, so the login listener is the
        // only code given them.
        findViewById(R.id.log_in_suggestion_btn).setOnClickListener(new LoginClickListener(this, emailEdit, passwordEdit, emailLayout, passwordLayout));
        findViewById(R.id.facebook_suggestion_btn).setOnClickListener(new OpenDialogClickListener(this));
        // Skipping stores nothing and goes straight to the splash screen.
        findViewById(R.id.skip_suggestion_btn).setOnClickListener(v -> goToSplash());
    }

    final void loginWithPassword(String email, String password) {
        // Shown before the request; nothing in this class hides it again.
        loadingAnimation.setVisibility(View.VISIBLE);
        // The request body comes from UserLogInActivity.body, with the email and password under
        // the keys email and password.
        send(new JsonObjectRequest(Request.Method.POST, API + "auth/login", body("email", email, "password", password),
                new LoginSuccessListener(this), new LoginErrorListener(this)));
    }

    @Override
    public void onLoggedIn(String provider, String token) {
        loadingAnimation.setVisibility(View.VISIBLE);
        send(new JsonObjectRequest(Request.Method.POST, API + "auth/social", body("provider", provider, "token", token),
                new SignupSuccessListener(this), new SignupErrorListener(this)));
    }

    @Override
    public void onCancelled(String provider) {
        // A cancelled social login only shows a short toast and sends no request.
        Toast.makeText(this, R.string.sign_in_cancelled, Toast.LENGTH_SHORT).show();
    }

    final void fetchCountries() {
        // The country list is fetched with a plain request that carries no token.
        send(new JsonObjectRequest(Request.Method.GET, API + "helpers/countries/a3", null,
                new CountriesResponseListener(this), new ErrorLogListener(this)));
    }

    /**
     * Unlike the other helpers, the caller supplies the URL, and the token type and access token
     * go into AuthJsonRequest with the request.
     */
    final void fetchWithAuth(String url, String tokenType, String accessToken) {
        send(new AuthJsonRequest(this, Request.Method.GET, url, null,
                new UserInfoListener(this), new LoginErrorLogListener(this), tokenType, accessToken));
    }

    final void fetchCards(String tokenType, String accessToken) {
        // Cards come from user/mycards/, trailing slash included, with the same token handling as
        // fetchWithAuth.
        send(new AuthJsonRequest(this, Request.Method.GET, API + "user/mycards/", null,
                new CardsResponseListener(this), new ErrorLogListener(this), tokenType, accessToken));
    }

    /**
     * Title and message are plain strings rather than resource ids; the one OK button is handled
     * by LoginDialogListener.
     */
    final void showAlert(String title, String message) {
        new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", new LoginDialogListener(this))
                .show();
    }

    final void goToSplash() {
        // finish removes this screen, so back on the splash screen does not return to the login
        // offer.
        startActivity(new Intent(this, SplashScreenActivity.class));
        finish();
    }
}
