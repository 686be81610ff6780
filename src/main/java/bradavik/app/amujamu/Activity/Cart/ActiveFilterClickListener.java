/*
 * Forwards a click to the owning CartFragment's filterData with the fixed key "ACTIVE", so the
 * fragment decides what filtering means.
 */
package bradavik.app.amujamu.Activity.Cart;

import android.view.View;

class ActiveFilterClickListener implements View.OnClickListener {
    final CartFragment cartFragment;

    ActiveFilterClickListener(CartFragment fragment) {
        cartFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        cartFragment.filterData("ACTIVE");
    }
}
