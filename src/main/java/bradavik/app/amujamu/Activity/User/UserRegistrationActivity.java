/*
 * Runs the sign-up screen. onCreate finds the views and attaches listener objects. The
 * create-account path goes through attemptRegistration, which checks the form locally before
 * posting it to auth/register through the shared send helper. Social sign-in arrives through
 * onLoggedIn: a Google code is first exchanged at Google's token endpoint, while other providers
 * go straight to auth/social. The log-in and registration requests show loadingView before
 * sending, and no method here hides it again. The other request methods and showDialog are
 * package-visible, alongside the listener objects that are each given this activity.
 */
package bradavik.app.amujamu.Activity.User;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sociallogin.SocialLogin;

import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;

import static bradavik.app.amujamu.Activity.User.UserLogInActivity.API;
import static bradavik.app.amujamu.Activity.User.UserLogInActivity.body;
import static bradavik.app.amujamu.Activity.User.UserLogInActivity.send;

/**
 * Sign-up: names, e-mail, password and the terms checkbox. A created account is logged in as on
 * the log-in screen, and the screen returns result 1000 to its caller.
 */
public class UserRegistrationActivity extends AppCompatActivity implements SocialLogin.Callback {

    SharedPreferences preferences;
    LottieAnimationView loadingView;
    TextView noInternetText;
    CheckBox acceptCheckBox;
    Button createAccountButton;
    SocialLogin googleLogin, facebookLogin;
    FirebaseAnalytics analytics;
    private TextInputEditText firstNameField, lastNameField, emailField, passwordField;
    private NetworkHelper networkHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_registration);
        Toolbar toolbar = findViewById(R.id.toolbar_registration);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // setSupportActionBar has just run, so getSupportActionBar is non-null here. The up
        // arrow's clicks go to the navigation listener set on the next line.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new RegistrationBackClickListener(this));

        preferences = getSharedPreferences("AMUJAMU", MODE_PRIVATE);
        analytics = FirebaseAnalytics.getInstance(this);
        networkHelper = new NetworkHelper(this);
        // These provider names are the strings onLoggedIn compares against when it picks the
        // Google code exchange.
        googleLogin = new SocialLogin("google", this);
        facebookLogin = new SocialLogin("facebook", this);

        loadingView = findViewById(R.id.webView_registration);
        noInternetText = findViewById(R.id.no_internet_registration);
        firstNameField = findViewById(R.id.first_name_registration);
        lastNameField = findViewById(R.id.last_name_registration);
        emailField = findViewById(R.id.email_registration);
        passwordField = findViewById(R.id.password_registration);
        acceptCheckBox = findViewById(R.id.accept_terms_check_box);
        createAccountButton = findViewById(R.id.create_account_btn);
        acceptCheckBox.setOnCheckedChangeListener(new TermsCheckedChangeListener(this));
        createAccountButton.setOnClickListener(new RegistrationClickListener(this));
        findViewById(R.id.google_registration_btn).setOnClickListener(new RegistrationSecondaryClickListener(this));
        findViewById(R.id.facebook_registration_btn).setOnClickListener(new RegistrationSubmitClickListener(this));
    }

    final void attemptRegistration() {
        // Fields are checked in on-screen order, and the loop returns at the first empty one, so
        // only that field gets an error and focus. A previous attempt's errors on later fields
        // stay until the loop reaches them.
        TextInputEditText[] fields = {firstNameField, lastNameField, emailField, passwordField};
        for (TextInputEditText field : fields) {
            field.setError(null);
            if (TextUtils.isEmpty(field.getText())) {
                field.setError(getString(R.string.error_field_message));
                field.requestFocus();
                return;
            }
        }
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();
        // The e-mail test only asks for an "@" and a "." anywhere, so "a.b@c" passes and "a@b"
        // fails. The else-if chain shows at most one problem per attempt, in the order e-mail,
        // password, network.
        if (!email.contains("@") || !email.contains(".")) {
            emailField.setError(getString(R.string.error_email_invalid));
        } else if (password.length() <= 5) {
            passwordField.setError(getString(R.string.error_password_length));
        } else if (!networkHelper.isNetworkConnected()) {
            // Offline, nothing is sent. The notice is hidden again only by a later attempt that
            // gets past every check.
            noInternetText.setVisibility(View.VISIBLE);
        } else {
            noInternetText.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            // body receives field names and values in alternation. The password read above is also
            // handed to the success listener.
            send(new JsonObjectRequest(Request.Method.POST, API + "auth/register", body("firstName", firstNameField.getText().toString(),
                    "lastName", lastNameField.getText().toString(), "email", email, "password", password),
                    new RegistrationEmailResponseListener(this, password), new RegistrationEmailErrorListener(this)));
        }
    }

    final void logInWithPassword(String email, String password) {
        loadingView.setVisibility(View.VISIBLE);
        send(new JsonObjectRequest(Request.Method.POST, API + "auth/login", body("email", email, "password", password),
                new RegistrationSuccessListener(this, "email"), new RegistrationErrorResponseListener(this)));
    }

    final void logInWithSocial(String token, String provider) {
        loadingView.setVisibility(View.VISIBLE);
        send(new JsonObjectRequest(Request.Method.POST, API + "auth/social", body("provider", provider, "token", token),
                new RegistrationResponseListener(this), new RegistrationErrorListener(this)));
    }

    @Override
    public void onLoggedIn(String provider, String token) {
        // Only the exact, case-sensitive name "google" takes the code exchange. Any other
        // provider's token, including one from the "facebook" helper, is posted to auth/social as
        // it came.
        if (provider.equals("google")) {
            // Google hands over a one-time code; its token endpoint exchanges it for an access token.
            loadingView.setVisibility(View.VISIBLE);
            send(new JsonObjectRequest(Request.Method.POST, "https://oauth2.googleapis.com/token", body("grant_type", "authorization_code", "code", token),
                    new RegistrationGoogleLoginListener(this), new RegistrationGoogleErrorListener(this)));
        } else {
            logInWithSocial(token, provider);
        }
    }

    @Override
    public void onCancelled(String provider) {
        // Only a short toast: no request is made and no view is changed.
        Toast.makeText(this, R.string.sign_in_cancelled, Toast.LENGTH_SHORT).show();
    }

    final void loadCountries() {
        // Sent without showing loadingView. A null body on this GET means no request body.
        send(new JsonObjectRequest(Request.Method.GET, API + "helpers/countries/a3", null,
                new CountriesResponseListener(this), new RegistrationLogErrorListener(this)));
    }

    final void fetchProfile(String profileUrl, String tokenType, String accessToken) {
        // The URL is used as given rather than appended to API, so profileUrl must be a complete
        // address. The token type and access token travel with the request object.
        send(new AuthorizedJsonRequest(this, Request.Method.GET, profileUrl, null,
                new RegistrationProfileListener(this), new RegistrationProfileErrorListener(this), tokenType, accessToken));
    }

    final void loadCards(String tokenType, String accessToken) {
        // Unlike fetchProfile, the address here is fixed under API and no loading view is shown.
        send(new RegistrationJsonRequest(this, Request.Method.GET, API + "user/mycards/", null,
                new SaveCardsResponseListener(this), new RegistrationCardsErrorListener(this), tokenType, accessToken));
    }

    final void showDialog(String title, String message) {
        // The OK button has no listener, so pressing it only dismisses the dialog; any follow-up
        // is up to the caller.
        new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
