/*
 * Opens UserLogInActivity from the cart fragment for a result with request code 100, so the
 * outcome returns to the fragment's onActivityResult under that code.
 */
package bradavik.app.amujamu.Activity.Cart;

import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.Activity.User.UserLogInActivity;

class LoginClickListener implements View.OnClickListener {
    final CartFragment cartFragment;

    LoginClickListener(CartFragment fragment) {
        cartFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        cartFragment.startActivityForResult(new Intent(cartFragment.getContext(), UserLogInActivity.class), 100);
    }
}
