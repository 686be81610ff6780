/*
 * Passes a cart row's checkbox changes to the CartFragment presenter, which includes or excludes
 * that row's package by id. The adapter detaches this listener before restoring the checkbox from
 * the item, so binding a row does not fire it. The presenter must be a CartFragment, or the cast
 * throws ClassCastException.
 */
package bradavik.app.amujamu.Activity.Cart;

import android.widget.CompoundButton;

class CartItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CartTourAdapter adapter;
    final CartTourAdapter.TourViewHolder holder;
    final CartTourItem item;

    CartItemCheckListener(CartTourAdapter adapter, CartTourAdapter.TourViewHolder holder, CartTourItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Branches on the bound holder's checkbox, not on the isChecked argument. Checked leads to
        // includePackage.
        if (holder.selectCheckBox.isChecked()) {
            ((CartFragment) adapter.presenter).includePackage(item.getPackageId());

        } else {
            ((CartFragment) adapter.presenter).excludePackage(item.getPackageId());
        }
    }
}
