/*
 * Logs out on YES. It blanks userInfo, wishlist, token_type, access_token and cart in preferences,
 * clears the cache, and sets the cart badge of the hosting HomeActivity to 0. It then rebuilds the
 * fragment. An empty userInfo is what AccountFragment reads as logged out.
 */
package app.account;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Objects;

import bradavik.app.amujamu.Activity.MainPage.HomeActivity;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final AccountFragment fragment;

    LogoutConfirmListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        SharedPreferences.Editor editor = fragment.prefs.edit();
        // Values are set to empty strings rather than removed, matching the readers' isEmpty
        // checks.
        editor.putString("userInfo", "");
        editor.apply();

        SharedPreferences.Editor wsEditor = fragment.prefs.edit();
        wsEditor.putString("wishlist", "");
        wsEditor.apply();

        SharedPreferences.Editor editor2 = fragment.prefs.edit();
        editor2.putString("token_type", "");
        editor2.apply();

        SharedPreferences.Editor editor3 = fragment.prefs.edit();
        editor3.putString("access_token", "");
        editor3.apply();

        SharedPreferences.Editor editor4 = fragment.prefs.edit();
        editor4.putString("cart", "");
        editor4.apply();

        AccountFragment.clearCache(fragment.context);

        ((HomeActivity)Objects.requireNonNull(fragment.getActivity())).updateCartBadge(0);

        // apply updates the in-memory preferences at once, so the recreated view already sees the
        // blank userInfo and shows the logged-out layout.
        androidx.fragment.app.FragmentTransaction fragTransaction = fragment.getFragmentManager().beginTransaction();
        fragTransaction.detach(fragment);
        fragTransaction.attach(fragment);
        fragTransaction.commit();

    }
}
