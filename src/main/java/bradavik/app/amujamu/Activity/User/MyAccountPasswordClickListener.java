/*
 * Click handler on the account screen that opens UserUpdatePasswordActivity for a result.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.Intent;
import android.view.View;

class MyAccountPasswordClickListener implements View.OnClickListener {

    final MyAccountActivity activity;

    MyAccountPasswordClickListener(MyAccountActivity myAccountActivity) {
        this.activity = myAccountActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserUpdatePasswordActivity.class);
        // Request code 100 is also used by MyAccountUpdateInfoClickListener, so the code alone
        // cannot tell the two screens apart.
        activity.startActivityForResult(intent, 100);
    }
}
