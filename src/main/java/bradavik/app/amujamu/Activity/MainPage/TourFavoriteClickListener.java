package bradavik.app.amujamu.Activity.MainPage;

import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.Activity.User.UserLogInActivity;

/**
 * The blank heart adds the tour to the wishlist and turns filled. Signed out, it opens the log-in
 * screen under request code 100 instead, as the sign-up block does.
 */
class TourFavoriteClickListener implements View.OnClickListener {
    final TourDetailsActivity activity;

    TourFavoriteClickListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.loggedIn) {
            activity.startActivityForResult(new Intent(activity, UserLogInActivity.class), 100);
            return;
        }
        activity.addToWishlist(Integer.parseInt(activity.tourId));
        activity.addWishlistBlankButton.setVisibility(View.GONE);
        activity.addWishlistFillButton.setVisibility(View.VISIBLE);
    }
}
