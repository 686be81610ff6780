/*
 * Retries loading the cart when the error card is tapped. When offline it shows the no-internet
 * dialog and keeps the card visible; otherwise it hides the card and calls loadCart.
 */
package bradavik.app.amujamu.Activity.Cart;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final CartActivity activity;

    RetryClickListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (!activity.connectionChecker.isNetworkConnected()) {
            activity.errorView.show();
            activity.errorLayout.setVisibility(View.VISIBLE);//show error msg
        } else {
            activity.errorLayout.setVisibility(View.GONE);
            activity.loadCart();
        }
    }
}
