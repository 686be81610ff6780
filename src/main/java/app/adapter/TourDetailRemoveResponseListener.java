/*
 * Handles the reply to a WishlistAdapter remove request. A null body counts as success, so
 * favorites reload and a confirmation toast shows; any JSON body is reported as an error.
 */
package app.adapter;

import android.widget.Toast;

import org.json.JSONObject;

import com.android.volley.Response;

class TourDetailRemoveResponseListener implements Response.Listener<JSONObject> {
    final WishlistAdapter owner;

    TourDetailRemoveResponseListener(final WishlistAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(final JSONObject response) {
        // Null comes from an empty body through TourDetailEmptyBodyRequest; this is the reverse of
        // the add listener, where null means failure.
        if (response == null) {
            owner.loadFavorites();
            Toast.makeText(owner.context, "removed from your wishlist", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(owner.context, "something went wrong", Toast.LENGTH_SHORT).show();
        }
    }
}
