/*
 * Click listener that sends the user straight to the suggestion login screen through the
 * permission activity, without checking permissions first.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

import android.view.View;

class PermissionRetryListener implements View.OnClickListener {
    final PermissionActivity activity;

    PermissionRetryListener( PermissionActivity permissionActivity ){
        activity = permissionActivity;
    }

    @Override
    public void onClick(View v) {
        activity.goToSuggestionLogIn();
    }
}
