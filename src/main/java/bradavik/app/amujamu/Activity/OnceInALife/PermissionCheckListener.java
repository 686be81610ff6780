/*
 * On click, runs the permission activity's check and moves on to the suggestion login screen only
 * when the check returns true.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

import android.view.View;

class PermissionCheckListener implements View.OnClickListener {
    final PermissionActivity activity;

    PermissionCheckListener(PermissionActivity permissionActivity){
        activity = permissionActivity;
    }

    @Override
    public void onClick(View v) {
        if( activity.checkPermissions()){
            activity.goToSuggestionLogIn();
        }
    }
}
