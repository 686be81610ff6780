package bradavik.app.amujamu.Activity.User;

import android.view.View;

/**
 * Every click passes the activity to facebookLogin.login; nothing else happens here.
 */
class RegistrationSubmitClickListener implements View.OnClickListener {

    final UserRegistrationActivity activity;

    RegistrationSubmitClickListener(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.facebookLogin.login(activity);
    }
}
