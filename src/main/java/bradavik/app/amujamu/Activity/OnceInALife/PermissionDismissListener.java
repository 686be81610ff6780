/*
 * Dialog button that dismisses the dialog and then runs the permission check again, ignoring its
 * result; what follows is left to the activity.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

import android.content.DialogInterface;

class PermissionDismissListener implements DialogInterface.OnClickListener {
    final PermissionActivity activity;

    PermissionDismissListener( PermissionActivity permissionActivity  ){
        activity = permissionActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.checkPermissions();
    }
}
