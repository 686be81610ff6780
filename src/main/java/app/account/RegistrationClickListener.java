/*
 * Opens registration with request code 100. AccountFragment.onActivityResult rebuilds its view for
 * that code, so the screen rereads the stored login state afterwards.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.Activity.User.UserRegistrationActivity;

class RegistrationClickListener implements View.OnClickListener {
    final AccountFragment fragment;

    RegistrationClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getContext(), UserRegistrationActivity.class);
        fragment.startActivityForResult(i, 100);
    }
}
