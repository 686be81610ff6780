/*
 * Starts checkout from a click. It first writes the "deleteCartItem" flag as true to the
 * fragment's preferences, then calls checkout() on the fragment.
 */
package bradavik.app.amujamu.Activity.Cart;

import android.content.SharedPreferences;
import android.view.View;

class CartCheckoutClickListener implements View.OnClickListener {
    final CartFragment cartFragment;

    CartCheckoutClickListener(CartFragment fragment) {
        cartFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = cartFragment.prefs.edit();
        editor.putBoolean("deleteCartItem", true);
        editor.apply();
        cartFragment.checkout();
    }
}
