/*
 * Click handler for a TourListAdapter row's filled wishlist icon. It shows the blank icon again
 * and passes the item's capacity value to the owner's removeFavorite, without waiting for any
 * reply.
 */
package app.adapter;

import android.view.View;

import app.model.HotelRoom;

class TourListWishlistRemoveListener implements View.OnClickListener {
    final TourListAdapter owner;
    final TourListAdapter.TourViewHolder holder;
    final HotelRoom item;

    TourListWishlistRemoveListener(TourListAdapter owner, TourListAdapter.TourViewHolder holder, HotelRoom item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.wishlistBlankButton.setVisibility(View.VISIBLE);
        holder.wishlistFilledButton.setVisibility(View.GONE);
        owner.removeFavorite(item.getCapacity());
    }
}
