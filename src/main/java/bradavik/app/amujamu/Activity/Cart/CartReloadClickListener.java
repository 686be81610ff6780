/*
 * Reloads the cart screen by detaching and reattaching the same CartFragment in one committed
 * transaction, which destroys its view and creates it again.
 */
package bradavik.app.amujamu.Activity.Cart;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

class CartReloadClickListener implements View.OnClickListener {
    final CartFragment cartFragment;

    CartReloadClickListener(CartFragment fragment) {
        cartFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction transaction = cartFragment.getFragmentManager().beginTransaction();
        transaction.detach(cartFragment);
        transaction.attach(cartFragment);
        transaction.commit();
    }
}
