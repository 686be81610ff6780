package bradavik.app.amujamu.Activity.OnceInALife;

import android.view.View;

/**
 * Shows the next slide; after the last one it goes on to the currency choice.
 */
class WelcomeNextClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeNextClickListener(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    @Override
    public void onClick(View v) {
        int next = activity.getNextPosition(1);
        if (next < activity.slideLayouts.length) {
            activity.pager.setCurrentItem(next);
        } else {
            activity.goToPreferences();
        }
    }
}
