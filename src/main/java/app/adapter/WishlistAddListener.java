/*
 * Handles the reply to a wishlist add made through TourAdapter. It follows
 * DestinationWishlistAddListener, but refreshes with fetchWishlist instead of loadFavorites.
 */
package app.adapter;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class WishlistAddListener implements com.android.volley.Response.Listener<JSONObject> {
    final TourAdapter owner;

    WishlistAddListener(TourAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response == null) {
            Toast.makeText(this.owner.context, "couldn't add to your wishlist", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // A missing "data" object or "success" key prints the JSONException and skips
                // fetchWishlist. A false success still refreshes, but shows no toast.
                boolean success = response.getJSONObject("data").getBoolean("success");

                if (success) {
                    Toast.makeText(this.owner.context, "added to your wishlist", Toast.LENGTH_SHORT).show();
                }

                this.owner.fetchWishlist();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
