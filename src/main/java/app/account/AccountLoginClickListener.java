/*
 * Starts the login screen from a tap, using the fragment passed in for both the context and the
 * launch.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.Activity.User.UserLogInActivity;

/**
 * Opens login with request code 100, which AccountFragment checks on return.
 */
class AccountLoginClickListener implements View.OnClickListener {
    final AccountFragment fragment;

    AccountLoginClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getContext(), UserLogInActivity.class);
        // Launching through the fragment sends the result to its own onActivityResult.
        fragment.startActivityForResult(i, 100);
    }
}
