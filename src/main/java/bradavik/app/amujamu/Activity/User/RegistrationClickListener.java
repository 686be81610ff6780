/*
 * Starts the activity's attemptRegistration on every click of its view, and keeps no state of its
 * own.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

class RegistrationClickListener implements View.OnClickListener {

    final UserRegistrationActivity activity;

    RegistrationClickListener(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.attemptRegistration();
    }
}
