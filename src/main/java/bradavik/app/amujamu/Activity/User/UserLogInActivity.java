/*
 * Every request goes through two static helpers: body builds the JSON payload from alternating
 * keys and values, and send applies the shared retry policy and queues the request. attemptLogIn
 * checks the fields locally before posting credentials. SocialLogin reports back through
 * onLoggedIn, which sends Google through a code exchange and sends other providers straight to
 * logInWithSocial. fetchProfile, loadCards and loadFavorites each pass a token type and an access
 * token to their request class. Error listeners report failures through showDialog and hide
 * loadingView.
 */
package bradavik.app.amujamu.Activity.User;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sociallogin.SocialLogin;

import org.json.JSONException;
import org.json.JSONObject;

import app.booking.network.NoInternetDialog;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

/**
 * Log-in screen: e-mail and password, Google and Facebook sign-in, password reset and registration.
 * On success it stores the tokens, the profile ("userInfo"), cards and favourites, and returns
 * result 1000 to the screen that started it for request code 100.
 */
public class UserLogInActivity extends AppCompatActivity implements SocialLogin.Callback {

    /**
     * This is the base for the auth, helpers and user endpoints. The relative paths below are
     * appended directly, so the base must end with a slash.
     */
    public static final String API = "https://manage.tourbooking.example/api/v2/";

    SharedPreferences preferences;
    LottieAnimationView loadingView;
    SocialLogin googleLogin, facebookLogin;
    private TextInputEditText emailField, passwordField;
    private TextInputLayout emailLayout, passwordLayout;
    private NetworkHelper networkHelper;
    private NoInternetDialog noInternetDialog;

    /** A JSON body from key/value pairs. */
    public static JSONObject body(String... pairs) {
        JSONObject body = new JSONObject();
        try {
            // Arguments are read two at a time, key then value: body("email", e, "password", p)
            // gives {"email":e,"password":p}, and a repeated key keeps its last value. An odd
            // count reads past the end and throws ArrayIndexOutOfBoundsException, which the
            // JSONException catch does not handle.
            for (int i = 0; i < pairs.length; i += 2) {
                body.put(pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    /** Queues a request with the 15 s, one-retry policy every screen uses. */
    public static void send(Request<JSONObject> request) {
        // Volley adds timeout times multiplier on each retry, so the first attempt waits 15000 ms
        // and the single retry waits 30000 ms before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(request, "json_obj_req");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_log_in);
        Toolbar toolbar = findViewById(R.id.toolbar_log_in);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new UserLogInBackListener(this));

        preferences = getSharedPreferences("AMUJAMU", MODE_PRIVATE);
        networkHelper = new NetworkHelper(this);
        noInternetDialog = new NoInternetDialog(this);
        // Both SocialLogin instances report to this activity through the Callback methods
        // onLoggedIn and onCancelled.
        googleLogin = new SocialLogin("google", this);
        facebookLogin = new SocialLogin("facebook", this);

        loadingView = findViewById(R.id.webView_log_in);
        emailLayout = findViewById(R.id.emailTextInputLayout);
        passwordLayout = findViewById(R.id.passwordTextInputLayout);
        emailField = findViewById(R.id.email_log_in);
        passwordField = findViewById(R.id.password_log_in);
        passwordField.setOnEditorActionListener(new EnterKeyEditorActionListener(this));
        findViewById(R.id.log_in_btn).setOnClickListener(new LoginButtonClickListener(this));
        findViewById(R.id.google_log_in_btn).setOnClickListener(new LoginSubmitClickListener(this));
        findViewById(R.id.facebook_log_in_btn).setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.forgot_password_link).setOnClickListener(new ForgotPasswordClickListener(this));
        findViewById(R.id.register_link).setOnClickListener(new LoginToRegisterClickListener(this));
    }

    /**
     * Registration, started from here, stores the profile of the new account: the caller then gets
     * the same result as after a log-in.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first display, so a user whose profile is already stored never
        // sees the form, because the screen returns 1000 at once. An empty or missing value keeps
        // the screen open.
        if (!preferences.getString("userInfo", "").isEmpty()) {
            setResult(1000, new Intent());
            finish();
        }
    }

    final void attemptLogIn() {
        // Old errors are cleared first so that only the current failure is shown.
        emailLayout.setError(null);
        passwordLayout.setError(null);
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();
        // Checks run in order and stop at the first failure, so at most one field shows an error.
        // The e-mail test only needs an "@" and a "." anywhere: "a.b@c" passes and "a@b" fails.
        if (TextUtils.isEmpty(email)) {
            emailLayout.setError(getString(R.string.error_field_message));
        } else if (!email.contains("@") || !email.contains(".")) {
            emailLayout.setError(getString(R.string.error_email_invalid));
        } else if (TextUtils.isEmpty(password)) {
            passwordLayout.setError(getString(R.string.error_field_message));
        } else if (!networkHelper.isNetworkConnected()) {
            noInternetDialog.show();
        } else {
            // The loading view stays up after this point, and PasswordLogInErrorListener hides it
            // again on failure.
            loadingView.setVisibility(View.VISIBLE);
            send(new JsonObjectRequest(Request.Method.POST, API + "auth/login", body("email", email, "password", password),
                    new LoginSuccessListener(this), new PasswordLogInErrorListener(this)));
        }
    }

    /**
     * Posts the provider name and its token to the social endpoint. onLoggedIn calls it directly
     * for any provider other than "google".
     */
    final void logInWithSocial(String token, String provider) {
        loadingView.setVisibility(View.VISIBLE);
        send(new JsonObjectRequest(Request.Method.POST, API + "auth/social", body("provider", provider, "token", token),
                new UserLogInResponseListener(this), new SocialLogInErrorListener(this)));
    }

    @Override
    public void onLoggedIn(String provider, String token) {
        // Any other provider string, such as "facebook", skips the code exchange.
        if (provider.equals("google")) {
            // Google hands over a one-time code; its token endpoint exchanges it for an access token.
            loadingView.setVisibility(View.VISIBLE);
            send(new JsonObjectRequest(Request.Method.POST, "https://oauth2.googleapis.com/token", body("grant_type", "authorization_code", "code", token),
                    new GoogleLoginResponseListener(this), new UserLogInErrorListener(this)));
        } else {
            logInWithSocial(token, provider);
        }
    }

    @Override
    public void onCancelled(String provider) {
        // Cancellation only shows a short toast. loadingView is left alone because it is shown
        // only once a token arrives.
        Toast.makeText(this, R.string.sign_in_cancelled, Toast.LENGTH_SHORT).show();
    }

    /**
     * This is a plain JsonObjectRequest, so no token is sent, unlike the profile, card and
     * favourite requests below.
     */
    final void loadCountries() {
        send(new JsonObjectRequest(Request.Method.GET, API + "helpers/countries/a3", null,
                new CountriesCacheResponseListener(this), new UserLogInVolleyErrorListener(this)));
    }

    /**
     * The profile URL comes from the caller, not from API. The token pair goes to UserLogInRequest
     * together with the profile listeners.
     */
    final void fetchProfile(String profileUrl, String tokenType, String accessToken) {
        send(new UserLogInRequest(this, Request.Method.GET, profileUrl, null,
                new UserLogInUserInfoListener(this), new UserLogInUserInfoErrorListener(this), tokenType, accessToken));
    }

    /**
     * Cards and favourites use different request classes but take the same token pair. Both paths
     * end in a slash.
     */
    final void loadCards(String tokenType, String accessToken) {
        send(new LoginAuthRequest(this, Request.Method.GET, API + "user/mycards/", null,
                new LoginCardsResponseListener(this), new LoginErrorListener(this), tokenType, accessToken));
    }

    final void loadFavorites(String tokenType, String accessToken) {
        send(new LoginCredentialsRequest(this, Request.Method.GET, API + "user/myfavorites/", null,
                new LoginWishlistResponseListener(this), new LoginErrorLogListener(this), tokenType, accessToken));
    }

    /**
     * Used by PasswordLogInErrorListener and SocialLogInErrorListener. The dialog's only button is
     * OK, which is handled by UserLogInCancelListener.
     */
    final void showDialog(String title, String message) {
        new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", new UserLogInCancelListener(this))
                .show();
    }
}
