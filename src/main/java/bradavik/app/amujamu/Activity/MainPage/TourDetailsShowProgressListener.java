package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

/**
 * The filled heart removes the tour from the wishlist and turns blank again.
 */
class TourDetailsShowProgressListener implements View.OnClickListener {
    final TourDetailsActivity activity;

    TourDetailsShowProgressListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.removeFromWishlist(Integer.parseInt(activity.tourId));
        activity.addWishlistFillButton.setVisibility(View.GONE);
        activity.addWishlistBlankButton.setVisibility(View.VISIBLE);
    }
}
