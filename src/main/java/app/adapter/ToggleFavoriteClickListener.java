/*
 * Click handler for a TourAdapter row's blank wishlist button. For a logged-in user it shows the
 * filled icon at once and sends the item's capacity value to addToWishlist. Otherwise it opens
 * login through the owner's callback, or through DestinationLandingActivity if that is the
 * context.
 */
package app.adapter;

import android.view.View;

import app.model.HotelRoom;
import bradavik.app.amujamu.Activity.MainPage.DestinationLandingActivity;

class ToggleFavoriteClickListener implements View.OnClickListener {
    final HotelRoom item;
    final TourAdapter.TourViewHolder holder;
    final TourAdapter owner;

    ToggleFavoriteClickListener(TourAdapter owner, TourAdapter.TourViewHolder holder, HotelRoom item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The icons switch before any server reply. The callback takes precedence over the
        // activity check, and if neither applies the click does nothing.
        if (owner.loggedIn) {
            holder.wishlistBlankButton.setVisibility(View.GONE);
            holder.wishlistFilledButton.setVisibility(View.VISIBLE);
            owner.addToWishlist(this.item.getCapacity());
        } else if (owner.callback != null) {
            owner.callback.openLogin();
        } else if (owner.context instanceof DestinationLandingActivity) {
            ((DestinationLandingActivity) owner.context).openLogin();
        }
    }
}
