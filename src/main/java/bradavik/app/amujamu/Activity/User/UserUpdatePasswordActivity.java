/*
 * Lets the user change their password. onCreate binds the three masked inputs and their layouts,
 * reads the token type and access token from the "AMUJAMU" preferences, and wires the button to
 * UpdatePasswordClickListener together with the cached user info. submitForm validates the fields,
 * checks the network and then calls updatePassword, which queues the request. Replies go to the
 * response and error listener classes.
 */
package bradavik.app.amujamu.Activity.User;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONException;
import org.json.JSONObject;

import app.booking.network.NoInternetDialog;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

public class UserUpdatePasswordActivity extends AppCompatActivity {

    private TextView noInternetText;
    TextView noUserText;
    TextInputEditText oldPasswordInput, newPasswordInput, confirmPasswordInput;
    private Button updateButton;
    private TextInputLayout oldPasswordLayout, newPasswordLayout, confirmPasswordLayout;

    //////////// Helpers

    private NoInternetDialog noInternetDialog;
    private NetworkHelper networkChecker;
    LottieAnimationView loader;
    SharedPreferences prefs;
    /**
     * Read in onCreate, with empty strings when the keys are missing.
     */
    String accessToken, tokenType;


    /*
     *
     * Helper Methods
     *
     * */

    private void updatePassword(String oldPassword, String newPassword) {

        final String url = "https://manage.tourbooking.example/api/v2/user/mypassword";

        // The body holds only "currentPassword" and "newPassword". The confirmation is never sent
        // and is only compared in submitForm.
        JSONObject postData = new JSONObject();
        try {
            postData.put("currentPassword", oldPassword);
            postData.put("newPassword", newPassword);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The loader is shown and the offline notice hidden before the request is queued.
        loader.setVisibility(View.VISIBLE);
        noInternetText.setVisibility(View.GONE);

        com.android.volley.Response.Listener<JSONObject> respListener = new UpdatePasswordResponseListener(UserUpdatePasswordActivity.this);
        com.android.volley.Response.ErrorListener errorListener = new UpdatePasswordErrorListener(UserUpdatePasswordActivity.this);

        // The request is sent through UpdatePasswordRequest with method code 7, a 15-second
        // initial timeout and one retry.
        com.android.volley.Request<JSONObject> jsonObjReq = new UpdatePasswordRequest(UserUpdatePasswordActivity.this, 7,
                url, postData, respListener, errorListener);

        jsonObjReq.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(15000,
                1,
                1.0F));

        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }


    /*
     *
     * User action methods
     *
     * */

    final void submitForm() {

        // Reset errors.
        oldPasswordInput.setError(null);
        // These clear errors on the inputs themselves, while the messages below are set on the
        // layouts.
        newPasswordInput.setError(null);
        confirmPasswordInput.setError(null);

        // Store values at the time of the update attempt.
        String oldPasswordText = oldPasswordInput.getText().toString();
        String newPasswordText = newPasswordInput.getText().toString();
        String confirmPasswordText = confirmPasswordInput.getText().toString();

        // Disabling error display hides messages left from an earlier attempt, and a setError call
        // below turns it back on for the field that fails.
        oldPasswordLayout.setErrorEnabled(false);
        newPasswordLayout.setErrorEnabled(false);
        confirmPasswordLayout.setErrorEnabled(false);

        // The checks run in order and stop at the first failure, so each attempt flags one field.
        // A new password needs at least 6 characters: "abc12" fails with the length message, while
        // "abc123" moves on to the confirmation checks. Spaces count toward the length.
        boolean cancel = false;
        View focusView = null;

        // Check the current password, the new password's length and its confirmation.
        if (TextUtils.isEmpty(oldPasswordText)) {
            oldPasswordLayout.setError(getString(R.string.error_field_message));
            focusView = oldPasswordInput;
            cancel = true;
        }
        else if(TextUtils.isEmpty(newPasswordText))
        {
            newPasswordLayout.setError(getString(R.string.error_field_message));
            focusView = newPasswordInput;
            cancel = true;
        }
        else if(newPasswordText.length() <= 5)
        {
            newPasswordLayout.setError(getString(R.string.error_password_length));
            focusView = newPasswordInput;
            cancel = true;
        }
        else if(TextUtils.isEmpty(confirmPasswordText))
        {
            confirmPasswordLayout.setError(getString(R.string.error_field_message));
            focusView = confirmPasswordInput;
            cancel = true;
        }
        else if(!newPasswordText.equals(confirmPasswordText))
        {
            confirmPasswordLayout.setError(getString(R.string.error_password_mismatch));
            focusView = confirmPasswordInput;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        }

        // The network is checked only after the form passes. When offline, the dialog is shown and
        // nothing is sent.
        if (!cancel) {
            // Check network
            if(!networkChecker.isNetworkConnected())
            {
                noInternetDialog.show();
            }
            else
            {
                // Make a request
                updatePassword(oldPasswordText, newPasswordText);
            }
        }
    }

    /**
     * The dialog is not cancelable, so OK is the only way out, and it passes the success flag to
     * LogoutDialogClickListener.
     */
    public void showAlertDialog(String title, String message, boolean success) {

        AlertDialog.Builder builder = new AlertDialog.Builder(UserUpdatePasswordActivity.this, R.style.AlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new LogoutDialogClickListener(UserUpdatePasswordActivity.this, success));
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }


    /*
     *
     *  Default callback methods
     *
     * */

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_update_password);
        // Keeps the keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        ///////// Setup the toolbar.

        Toolbar toolbar = findViewById(R.id.toolbar_user_pass);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0.f);

        toolbar.setNavigationOnClickListener(new UpdatePasswordBackClickListener(UserUpdatePasswordActivity.this));

        ///////// Other stuff

        networkChecker = new NetworkHelper(UserUpdatePasswordActivity.this);
        noInternetDialog = new NoInternetDialog(UserUpdatePasswordActivity.this);
        oldPasswordInput = findViewById(R.id.old_password);
        newPasswordInput = findViewById(R.id.new_password);
        confirmPasswordInput = findViewById(R.id.confirm_password);

        // Masks all three fields, whatever input type the layout gives them.
        oldPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

        oldPasswordLayout = findViewById(R.id.oldTextInputLayout);
        newPasswordLayout = findViewById(R.id.passTextInputLayout);
        confirmPasswordLayout = findViewById(R.id.cPassTextInputLayout);

        loader = findViewById(R.id.webView_user_pass_update);
        noInternetText = findViewById(R.id.no_internet_update_pass);
        noUserText = findViewById(R.id.no_user_update_pass);

        prefs = getSharedPreferences("AMUJAMU", MODE_PRIVATE);
        String userInfoJson = prefs.getString("userInfo", "");
        tokenType = prefs.getString("token_type", "");
        accessToken = prefs.getString("access_token", "");

        // Update password
        updateButton = findViewById(R.id.update_password_btn);
        // The cached user info string is read once here and handed to the listener, so preference
        // changes made after onCreate don't reach it.
        updateButton.setOnClickListener(new UpdatePasswordClickListener(UserUpdatePasswordActivity.this, userInfoJson));
    }
}
