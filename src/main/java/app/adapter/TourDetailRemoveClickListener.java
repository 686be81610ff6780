/*
 * Handles the remove-from-wishlist tap on a WishlistAdapter row. It shows the empty heart at once
 * and asks the adapter to remove the item, keyed by its getCapacity value, without checking login.
 */
package app.adapter;

import android.view.View;

import app.model.HotelRoom;

class TourDetailRemoveClickListener implements View.OnClickListener {
    final WishlistAdapter owner;
    final WishlistAdapter.WishlistViewHolder holder;
    final HotelRoom wishlistItem;

    TourDetailRemoveClickListener(final WishlistAdapter owner, final WishlistAdapter.WishlistViewHolder holder, final HotelRoom wishlistItem) {
        this.owner = owner;
        this.holder = holder;
        this.wishlistItem = wishlistItem;
    }

    @Override
    public void onClick(final View v) {
        // The buttons swap before the server answers; the response listener reloads favorites
        // afterwards.
        holder.blankWishlistButton.setVisibility(View.VISIBLE);
        holder.filledWishlistButton.setVisibility(View.GONE);
        owner.removeFavorite(wishlistItem.getCapacity());
    }
}
