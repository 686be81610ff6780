/*
 * Click handler for a TourListAdapter row's blank wishlist icon. When the owner reports a
 * logged-in user, it shows the filled icon, passes the item's capacity value to addFavorite and
 * logs that value. Otherwise it opens UserLogInActivity and shows a "Please log in" toast.
 */
package app.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.model.HotelRoom;
import bradavik.app.amujamu.Activity.User.UserLogInActivity;

class WishlistLoginClickListener implements View.OnClickListener {
    final TourListAdapter owner;
    final TourListAdapter.TourViewHolder holder;
    final HotelRoom item;

    WishlistLoginClickListener(TourListAdapter owner, TourListAdapter.TourViewHolder holder, HotelRoom item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (owner.isLoggedIn) {
            holder.wishlistBlankButton.setVisibility(View.GONE);
            holder.wishlistFilledButton.setVisibility(View.VISIBLE);
            owner.addFavorite(item.getCapacity());
            // Logs at error level, with the capacity turned into a string, e.g. 12 logs "12".
            Log.e("Tour added to wishlist", "" + item.getCapacity());
        } else {
            // No new-task flag is added, so owner.context is expected to be an Activity.
            Intent intent = new Intent(owner.context, UserLogInActivity.class);
            owner.context.startActivity(intent);
            Toast.makeText(owner.context, "Please log in", Toast.LENGTH_SHORT).show();
        }
    }
}
