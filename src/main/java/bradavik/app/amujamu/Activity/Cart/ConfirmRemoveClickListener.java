/*
 * A dialog button that calls the fragment's deleteItem with the string id captured when the
 * listener was created, whichever button index is reported.
 */
package bradavik.app.amujamu.Activity.Cart;

import android.content.DialogInterface;

class ConfirmRemoveClickListener implements DialogInterface.OnClickListener {
    final CartFragment cartFragment;
    final String id;

    ConfirmRemoveClickListener(CartFragment fragment, String id) {
        cartFragment = fragment;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        cartFragment.deleteItem(id);
    }
}
