/*
 * Click handler on the account screen that opens UserUpdateInfoActivity for a result with request
 * code 100; UpdateInfoDialogListener answers a successful save with result code 100.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.Intent;
import android.view.View;

class MyAccountUpdateInfoClickListener implements View.OnClickListener {

    final MyAccountActivity activity;

    MyAccountUpdateInfoClickListener(MyAccountActivity myAccountActivity) {
        this.activity = myAccountActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,UserUpdateInfoActivity.class);
        activity.startActivityForResult(intent,100);
    }
}
