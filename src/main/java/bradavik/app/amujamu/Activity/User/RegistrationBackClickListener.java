/*
 * Click listener that hands the click to the registration activity's back handling, so the view
 * behaves like the system back key.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

class RegistrationBackClickListener implements View.OnClickListener {
    final UserRegistrationActivity activity;

    RegistrationBackClickListener(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
