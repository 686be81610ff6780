/*
 * Click handler for the account screen's back control that hands the click to the activity's
 * normal back-press handling.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

class MyAccountBackListener implements View.OnClickListener {

    final MyAccountActivity activity;

    MyAccountBackListener(MyAccountActivity myAccountActivity) {
        this.activity = myAccountActivity;
    }

    @Override
    public void onClick(View v) {

        activity.onBackPressed();

    }
}
