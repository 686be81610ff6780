/*
 * Handles the reply to a wishlist removal made through TourAdapter. On a null reply it refreshes
 * the wishlist and then shows a confirmation toast, and any non-null reply is reported as a
 * failure without a refresh.
 */
package app.adapter;

import android.widget.Toast;

import org.json.JSONObject;

class WishlistRemoveListener implements com.android.volley.Response.Listener<JSONObject> {
    final TourAdapter owner;

    WishlistRemoveListener(TourAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        // An empty (null) response means the removal succeeded
        if (response == null) {
            this.owner.fetchWishlist();
            Toast.makeText(this.owner.context, "removed from your wishlist", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.owner.context, "something went wrong", Toast.LENGTH_SHORT).show();
        }

    }
}
