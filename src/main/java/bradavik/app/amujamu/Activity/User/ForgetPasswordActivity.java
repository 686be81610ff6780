/*
 * Collects an email on a password-reset screen, checks that it is non-empty and that a network is
 * available, then POSTs it to a check endpoint through the app-wide Volley queue. resetPassword
 * builds a second POST to a reset endpoint in the same way. onCreate binds every view and helper,
 * so attemptSubmit, checkEmail and resetPassword depend on it having run first. The submit button
 * and the email field's keyboard action both lead to attemptSubmit. Each request shows the loading
 * animation before it is queued, and this class never hides that animation itself; the result
 * handling sits in separate listener classes that are given this activity.
 */
package bradavik.app.amujamu.Activity.User;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONException;
import org.json.JSONObject;

import app.booking.network.NoInternetDialog;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

public class ForgetPasswordActivity extends AppCompatActivity {
    private TextInputEditText emailField;
    private Button resetButton;
    private NetworkHelper networkChecker;
    private NoInternetDialog errorDialog;
    LottieAnimationView loadingView;

    /**
     * Sends {"email": email} as the body. If put throws a JSONException, only a stack trace is
     * printed and the request is still sent with whatever the object holds. The email is passed to
     * UserExistsResponseListener together with the activity.
     */
    private void checkEmail(String email) { //api for check if user is already exists or not
        JSONObject emailJson = new JSONObject();
        try {
            emailJson.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadingView.setVisibility(View.VISIBLE);
        Request<JSONObject> userRequest = new CheckEmailRequest(this,
                Request.Method.POST, "https://manage.storefront.example/api/v2/auth/check", emailJson, new UserExistsResponseListener(this, email), new ForgetPasswordErrorListener(this));
        // The timeout is 15000 ms with one retry and a multiplier of 1.0. Volley raises the
        // retry's timeout to 15000 + 15000 × 1.0 = 30000 ms, so an unresponsive server takes about
        // 45 s to reach the error listener.
        userRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                1.0f

        ));
        AppController.getInstance().addToRequestQueue(userRequest, "json_obj_req");
    }

    /**
     * Uses the same body, retry policy and queue tag as checkEmail but posts to the reset
     * endpoint. Failures go to EmailNotFoundErrorListener.
     */
    void resetPassword(String email) {
        JSONObject object = new JSONObject();
        try {
            object.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadingView.setVisibility(View.VISIBLE);
        Request<JSONObject> reviewRequest = new ResetPasswordRequest(this,
                Request.Method.POST, "https://manage.storefront.example/api/v2/auth/reset", object, new PasswordResetResponseListener(this), new EmailNotFoundErrorListener(this));
        reviewRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                1.0f

        ));
        AppController.getInstance().addToRequestQueue(reviewRequest, "json_obj_req");
    }

    /**
     * The old error is cleared first so that a corrected field does not keep its earlier message.
     * An empty field gets the error and focus and stops here. A non-empty field with no connection
     * shows the no-internet dialog and stops. Only after both checks does checkEmail run.
     * Whitespace such as " " counts as non-empty.
     */
    final void attemptSubmit() {
        emailField.setError(null);
        String email = emailField.getText().toString();
        boolean cancel = false;
        View focusView = null;
        if (TextUtils.isEmpty(email)) {
            emailField.setError(getString(R.string.error_field_message));
            focusView = emailField;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
            return;
        }
        if (!networkChecker.isNetworkConnected()) {
            errorDialog.show();
            return;
        }
        checkEmail(email);
    }

    /**
     * The email becomes the dialog title and message becomes the body. The OK button's listener is
     * given this activity, and setCancelable(true) also allows dismissal by back or an outside
     * tap.
     */
    public void showAlert(String email, String message) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder1.setTitle(email);
        builder1.setMessage(message);
        builder1.setPositiveButton("OK", new NoOpForgetPasswordDialogListener(this));
        builder1.setCancelable(true);
        builder1.create();
        builder1.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Keeps the soft keyboard hidden when the screen opens, even though the email field can
        // take focus.
        getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Toolbar toolbar = findViewById(R.id.toolbar_forget_password);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // setSupportActionBar must come before these calls; without it getSupportActionBar returns
        // null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0);
        toolbar.setNavigationOnClickListener(new ForgetPasswordBackClickListener(this));
        // These must be assigned before any click can reach attemptSubmit, which dereferences them
        // without null checks.
        networkChecker = new NetworkHelper(this);
        errorDialog = new NoInternetDialog(this);
        loadingView = findViewById(R.id.webView_forget_pass);
        emailField = findViewById(R.id.forget_password_email);
        resetButton = findViewById(R.id.password_reset_link);
        resetButton.setOnClickListener(new ForgetPasswordSubmitClickListener(this));
        // The keyboard action on the email field is a second submit path alongside the button.
        emailField.setOnEditorActionListener(new ForgetPasswordEnterKeyListener(this));
    }
}
