/*
 * Dialog button that opens the system settings details page for this app, where permissions can be
 * changed by hand, then finishes the permission activity.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class PermissionSettingsListener implements DialogInterface.OnClickListener {
    final PermissionActivity activity;

    PermissionSettingsListener( PermissionActivity permissionActivity ){
        activity = permissionActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The "package" URI built from the app's own package name opens the settings screen on
        // this app rather than on the general app list.
        Intent intent = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts( "package", activity.getPackageName(), null ));
        // NEW_TASK starts settings as a separate task rather than on top of this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
