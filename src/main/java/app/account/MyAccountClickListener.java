/*
 * Opens MyAccountActivity from AccountFragment's account row, using the fragment's context. It is
 * started without a request code, so no result comes back.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.Activity.User.MyAccountActivity;

class MyAccountClickListener implements View.OnClickListener {
    final AccountFragment fragment;

    MyAccountClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getContext(), MyAccountActivity.class);
        fragment.startActivity(i);
    }
}
