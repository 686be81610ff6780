/*
 * Makes the cart toolbar's navigation arrow act like the back button by calling the activity's
 * onBackPressed.
 */
package bradavik.app.amujamu.Activity.Cart;

import android.view.View;

class NavigationBackClickListener implements View.OnClickListener {
    final CartActivity activity;

    NavigationBackClickListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
