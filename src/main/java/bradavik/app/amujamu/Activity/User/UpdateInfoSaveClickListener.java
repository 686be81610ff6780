/*
 * Save-button handler on the profile screen: with no stored user info it shows the no-user text,
 * without a connection it shows the no-internet dialog, and otherwise it submits the form and
 * hides that text.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

class UpdateInfoSaveClickListener implements View.OnClickListener {

    final UserUpdateInfoActivity activity;

    UpdateInfoSaveClickListener(UserUpdateInfoActivity userUpdateInfoActivity) {
        this.activity = userUpdateInfoActivity;
    }

    @Override
    public void onClick(View v) {

        if(activity.userInfoJson.isEmpty())
        {
            activity.noUserText.setVisibility(View.VISIBLE);
        }
        else {

            if (!activity.networkChecker.isNetworkConnected())
                activity.noInternetDialog.show();
            else {
                activity.submitForm();
                activity.noUserText.setVisibility(View.GONE);
            }

        }
    }
}
