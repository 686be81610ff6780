/*
 * Dialog button listener tied to the login activity; its click handler has an empty body, so
 * pressing the button runs no code here.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

import android.content.DialogInterface;

class LoginDialogListener implements DialogInterface.OnClickListener {
    final SuggestionLogInActivity activity;

    LoginDialogListener(SuggestionLogInActivity suggestionLogInActivity){
        activity = suggestionLogInActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
