/*
 * Click handler that shows the blank wishlist icon again and asks the owning TourAdapter to remove
 * the item identified by its capacity value.
 */
package app.adapter;

import android.view.View;

import app.model.HotelRoom;

class TourAddClickListener implements View.OnClickListener {
    final HotelRoom item;
    final TourAdapter.TourViewHolder holder;
    final TourAdapter owner;

    TourAddClickListener(TourAdapter owner, TourAdapter.TourViewHolder holder, HotelRoom item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The icons change immediately, before removeFromWishlist is called.
        holder.wishlistBlankButton.setVisibility(View.VISIBLE);
        holder.wishlistFilledButton.setVisibility(View.GONE);
        owner.removeFromWishlist(this.item.getCapacity());
    }
}
