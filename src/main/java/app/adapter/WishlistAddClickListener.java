/*
 * Handles the add-to-wishlist tap on a HomeAdapter row. A logged-in user sees the filled heart at
 * once, the adapter sends the add request and the item's getCapacity value is logged; otherwise
 * the login screen opens with a short prompt.
 */
package app.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.model.HotelRoom;
import bradavik.app.amujamu.Activity.User.UserLogInActivity;

class WishlistAddClickListener implements View.OnClickListener {
    final HomeAdapter owner;
    final HomeAdapter.HomeViewHolder holder;
    final HotelRoom wishlistItem;

    WishlistAddClickListener(final HomeAdapter owner, final HomeAdapter.HomeViewHolder holder, final HotelRoom wishlistItem) {
        this.owner = owner;
        this.holder = holder;
        this.wishlistItem = wishlistItem;
    }

    @Override
    public void onClick(final View v) {
        // Reads the owner's login flag at tap time, so a login completed after binding takes
        // effect here.
        if (owner.loggedIn) {
            // The buttons swap before the server answers; WishlistAddResponseListener reloads
            // favorites afterwards.
            holder.blankWishlistButton.setVisibility(View.GONE);
            holder.filledWishlistButton.setVisibility(View.VISIBLE);
            // The item's getCapacity value is what is passed to addFavorite.
            owner.addFavorite(wishlistItem.getCapacity());
            Log.e("Tour added to wishlist", "" + wishlistItem.getCapacity());
        } else {
            final Intent intent = new Intent(owner.context, UserLogInActivity.class);
            owner.context.startActivity(intent);
            Toast.makeText(owner.context, "Please log in", Toast.LENGTH_SHORT).show();
        }
    }
}
