/*
 * Click handler on the account screen that opens SavePaymentsActivity with a plain intent and asks
 * for no result back.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.Intent;
import android.view.View;

class MyAccountPaymentsClickListener implements View.OnClickListener {

    final MyAccountActivity activity;

    MyAccountPaymentsClickListener(MyAccountActivity myAccountActivity) {
        this.activity = myAccountActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SavePaymentsActivity.class);
        activity.startActivity(intent);
    }
}
