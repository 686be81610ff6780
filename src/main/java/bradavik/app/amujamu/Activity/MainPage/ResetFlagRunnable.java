package bradavik.app.amujamu.Activity.MainPage;

/**
 * Ends the double-press window, so the next Back press only warns again.
 */
class ResetFlagRunnable implements Runnable {
    final HomeActivity activity;

    ResetFlagRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressed = false;
    }
}
