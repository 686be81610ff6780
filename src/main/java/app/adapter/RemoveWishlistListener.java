/*
 * Reacts to a wishlist-removal reply by reloading the host's favorites and showing a success
 * toast, or by showing a failure toast.
 */
package app.adapter;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

class RemoveWishlistListener implements Response.Listener<JSONObject> {
    final TourListAdapter host;

    RemoveWishlistListener(TourListAdapter host) {
        this.host = host;
    }

    @Override
    public void onResponse(JSONObject response) {

        // The request classes here deliver null for an empty reply body, so null counts as
        // success; any JSON body takes the failure branch.
        if (response == null) {
            host.loadFavorites();
            Toast.makeText(host.context, "removed from your wishlist", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(host.context, "something went wrong", Toast.LENGTH_SHORT).show();
        }
    }
}
