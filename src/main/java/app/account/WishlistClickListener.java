/*
 * Opens WishlistActivity from AccountFragment's wishlist row, using the fragment's context. It is
 * started without a request code, so no result comes back.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.Activity.User.WishlistActivity;

class WishlistClickListener implements View.OnClickListener {
    final AccountFragment fragment;

    WishlistClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getContext(), WishlistActivity.class);
        fragment.startActivity(i);
    }
}
