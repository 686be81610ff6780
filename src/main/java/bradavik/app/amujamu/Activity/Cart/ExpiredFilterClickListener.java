/*
 * A click listener that asks the owning CartFragment to filter its data with the fixed key
 * "EXPIRED".
 */
package bradavik.app.amujamu.Activity.Cart;

import android.view.View;

class ExpiredFilterClickListener implements View.OnClickListener {
    final CartFragment cartFragment;

    ExpiredFilterClickListener(CartFragment fragment) {
        cartFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        cartFragment.filterData("EXPIRED");
    }
}
