/*
 * A dialog confirm button that, when clicked, passes the JSONObject captured at construction to
 * the fragment's removeFromCart, so the item is fixed when the dialog is built.
 */
package bradavik.app.amujamu.Activity.Cart;

import android.content.DialogInterface;

import org.json.JSONObject;

class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
    final CartFragment cartFragment;
    final JSONObject item;

    ConfirmDeleteClickListener(CartFragment fragment, JSONObject item) {
        cartFragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        cartFragment.removeFromCart(item);
    }
}
