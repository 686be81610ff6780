/*
 * Click handler for the profile-update screen that only shows a short "clicked" toast through the
 * application context and changes no state.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;
import android.widget.Toast;

class UpdateInfoClickListener implements View.OnClickListener {

    final UserUpdateInfoActivity activity;

    UpdateInfoClickListener(UserUpdateInfoActivity userUpdateInfoActivity) {
        this.activity = userUpdateInfoActivity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity.getApplicationContext(),"clicked",Toast.LENGTH_SHORT).show();
    }
}
