/*
 * Starts the login screen for a result with request code 100 and hides the sign-up/login block at
 * once, before the login outcome is known. The activity's result handler must check for that same
 * code.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.Activity.User.UserLogInActivity;

class TourDetailsLoginClickListener implements View.OnClickListener {
    final TourDetailsActivity activity;

    TourDetailsLoginClickListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, UserLogInActivity.class);
        activity.startActivityForResult(i, 100);
        activity.signUpLogInBlock.setVisibility(View.GONE);
    }
}
