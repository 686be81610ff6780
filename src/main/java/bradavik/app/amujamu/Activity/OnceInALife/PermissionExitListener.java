/*
 * Dialog button that dismisses the dialog and then finishes the permission activity, closing the
 * permission screen.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

import android.content.DialogInterface;

class PermissionExitListener implements DialogInterface.OnClickListener {
    final PermissionActivity activity;

    PermissionExitListener( PermissionActivity permissionActivity ){
        activity = permissionActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
