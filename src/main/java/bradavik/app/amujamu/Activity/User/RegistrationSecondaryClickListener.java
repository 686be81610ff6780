package bradavik.app.amujamu.Activity.User;

import android.view.View;

/**
 * Every click passes the activity to googleLogin.login; nothing else happens here.
 */
class RegistrationSecondaryClickListener implements View.OnClickListener {

    final UserRegistrationActivity activity;

    RegistrationSecondaryClickListener(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.googleLogin.login(activity);
    }
}
