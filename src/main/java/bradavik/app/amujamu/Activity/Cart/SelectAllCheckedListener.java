/*
 * Reacts to the select-all checkbox. Checking calls setAllItemsChecked(true), shows the checkout
 * button and empties excludedPackageIds. Unchecking calls reloadExcludedIds, then
 * setAllItemsChecked(false), and hides the button.
 */
package bradavik.app.amujamu.Activity.Cart;

import android.view.View;
import android.widget.CompoundButton;

class SelectAllCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CartFragment cartFragment;

    SelectAllCheckedListener(CartFragment fragment) {
        cartFragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            cartFragment.setAllItemsChecked(true);
            cartFragment.checkoutButton.setVisibility(View.VISIBLE);
            cartFragment.excludedPackageIds.clear();
            return;
        }
        cartFragment.reloadExcludedIds();
        cartFragment.setAllItemsChecked(false);
        // INVISIBLE, unlike GONE, keeps the button's space in the layout.
        cartFragment.checkoutButton.setVisibility(View.INVISIBLE);
    }
}
