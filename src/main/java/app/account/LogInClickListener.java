/*
 * Starts the login screen from the sign-up prompt with request code 100, the code
 * HomeFragment.onActivityResult checks before it rebuilds itself.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.Activity.User.UserLogInActivity;

class LogInClickListener implements View.OnClickListener {

    final HomeFragment home;

    LogInClickListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        Intent loginIntent = new Intent(home.getContext(), UserLogInActivity.class);
        home.startActivityForResult(loginIntent, 100);
    }
}
