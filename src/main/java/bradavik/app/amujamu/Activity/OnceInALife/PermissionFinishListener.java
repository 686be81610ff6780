/*
 * Dismisses the dialog, then finishes the permission activity; the effect is the same as the exit
 * listener, so either can back a closing button.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

import android.content.DialogInterface;

class PermissionFinishListener implements DialogInterface.OnClickListener {
    final PermissionActivity activity;

    PermissionFinishListener(PermissionActivity permissionActivity ){
        activity = permissionActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
