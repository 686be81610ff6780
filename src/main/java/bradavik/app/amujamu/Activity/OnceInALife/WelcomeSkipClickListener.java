package bradavik.app.amujamu.Activity.OnceInALife;

import android.view.View;

/**
 * Leaves the slides at once for the currency choice.
 */
class WelcomeSkipClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeSkipClickListener(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    @Override
    public void onClick(View v) {
        activity.goToPreferences();
    }
}
