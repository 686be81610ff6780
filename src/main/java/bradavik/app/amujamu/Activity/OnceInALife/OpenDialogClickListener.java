/*
 * Click listener that calls the login activity's dialog launcher, passing the activity itself to
 * the launcher's login method.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

import android.view.View;

class OpenDialogClickListener implements View.OnClickListener {
    final SuggestionLogInActivity activity;

    OpenDialogClickListener( SuggestionLogInActivity suggestionLogInActivity ){
        activity = suggestionLogInActivity;
    }

    @Override
    public void onClick(View v) {
        activity.dialogLauncher.login(activity);
    }
}
