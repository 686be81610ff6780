/*
 * Forwards a click on the wishlist screen to the activity's own back handling, so this control and
 * the system back key exit the same way.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final WishlistActivity activity;

    BackClickListener(WishlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
