/*
 * Checks the login form when its button is clicked and, if the input passes and the device is
 * online, hands the email and password to the activity's loginWithPassword. Old errors are cleared
 * first, then at most one field error is raised per click, checked in the order: empty email,
 * malformed email, empty password. When offline, the activity's dialog helper is shown and nothing
 * is sent.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import bradavik.app.amujamu.R;

class LoginClickListener implements View.OnClickListener {
    final SuggestionLogInActivity activity;
    final TextInputEditText emailField, passwordField;
    final TextInputLayout emailLayout, passwordLayout;

    LoginClickListener(SuggestionLogInActivity suggestionLogInActivity, TextInputEditText emailEditText, TextInputEditText passwordEditText, TextInputLayout emailInputLayout, TextInputLayout passwordInputLayout ){
        activity = suggestionLogInActivity;
        emailField = emailEditText;
        passwordField = passwordEditText;
        emailLayout = emailInputLayout;
        passwordLayout = passwordInputLayout;
    }

    @Override
    public void onClick(View view) {
        // Clearing both fields and turning off the layout errors first means a corrected field
        // loses its old message on the next click.
        emailField.setError(null);
        passwordField.setError(null);
        emailLayout.setErrorEnabled(false);
        passwordLayout.setErrorEnabled(false);

        boolean cancel = false;
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();

        if( TextUtils.isEmpty( email ) ){
            emailLayout.setError( activity.getString( R.string.error_field_message ) );
            cancel = true;
        }
        else if( !email.contains("@") ||  !email.contains(".") ) {
            emailLayout.setError( activity.getString( R.string.error_email_invalid ) );
            cancel = true;
        }else if(TextUtils.isEmpty( password) ){
            passwordLayout.setError( activity.getString( R.string.error_field_message ) );
            cancel = true;
        }

        // The network check runs only after the form is valid, so an offline user with a bad form
        // sees the field error, not the dialog.
        if( !cancel ){
            if (!activity.connectionChecker.isNetworkConnected()) {
                activity.dialogHelper.show();
            }
            else {
                activity.loginWithPassword(email,password);
            }
        }
    }
}
