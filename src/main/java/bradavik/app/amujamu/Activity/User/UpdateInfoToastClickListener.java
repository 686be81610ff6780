/*
 * Shows a short "clicked" toast on any click. It uses the application context, so the toast does
 * not hold a reference to the activity.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;
import android.widget.Toast;

class UpdateInfoToastClickListener implements View.OnClickListener {
    final UserUpdateInfoActivity activity;

    UpdateInfoToastClickListener(UserUpdateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(this.activity.getApplicationContext(), "clicked", Toast.LENGTH_SHORT).show();
    }
}
