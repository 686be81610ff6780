/*
 * A dialog button listener whose onClick is empty, so clicking that button runs no code of its own
 * on the fragment.
 */
package bradavik.app.amujamu.Activity.Cart;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final CartFragment cartFragment;

    CancelClickListener(CartFragment fragment) {
        cartFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
