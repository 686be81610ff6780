package bradavik.app.amujamu.Activity.MainPage;

import android.content.Intent;

/**
 * Leaves the splash screen for the home screen once the delay is over.
 */
class SplashNavigateRunnable implements Runnable {
    final SplashScreenActivity activity;

    SplashNavigateRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }
}
