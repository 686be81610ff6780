/*
 * Reloads the wishlist favorites through the activity on a refresh click, or shows the no-internet
 * dialog instead when there is no connection.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

class WishlistRefreshClickListener implements View.OnClickListener {
    final WishlistActivity activity;

    WishlistRefreshClickListener(WishlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.networkChecker.isNetworkConnected()) {
            activity.noInternetDialog.show();
        } else {
            activity.loadFavorites();
        }
    }
}
