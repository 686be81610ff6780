/*
 * Handles the button of the profile-update result dialog: after a successful save it returns
 * result code 100 to the caller and closes the screen; otherwise it keeps the screen open and asks
 * the user, with a toast, to try again.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class UpdateInfoDialogListener implements android.content.DialogInterface.OnClickListener {

    final UserUpdateInfoActivity activity;
    final boolean success;

    UpdateInfoDialogListener(UserUpdateInfoActivity activity, boolean success) {
        this.activity = activity;
        this.success=success;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if(success)
        {
            Intent intent = new Intent();
            activity.setResult(100, intent);
            activity.finish();
        }
        else
            Toast.makeText(activity.getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();


    }
}
