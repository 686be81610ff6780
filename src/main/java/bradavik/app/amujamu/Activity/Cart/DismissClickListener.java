/*
 * A dialog button listener with an empty onClick, so pressing its button runs no code on the
 * fragment.
 */
package bradavik.app.amujamu.Activity.Cart;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final CartFragment cartFragment;

    DismissClickListener(CartFragment fragment) {
        cartFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
