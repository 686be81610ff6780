/*
 * Routes a tap on the logout row to AccountFragment.confirmLogout, which asks before anything is
 * cleared.
 */
package app.account;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    final AccountFragment fragment;

    LogoutClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmLogout();
    }
}
