/*
 * Handles the server reply to a wishlist add made from TourListAdapter. A null reply shows a
 * failure toast. Otherwise the data.success flag decides whether a success toast appears, and the
 * owner's favorites are then reloaded.
 */
package app.adapter;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class DestinationWishlistAddListener implements com.android.volley.Response.Listener<JSONObject> {
    final TourListAdapter owner;

    DestinationWishlistAddListener(TourListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response == null) {
            Toast.makeText(this.owner.context, "couldn't add to your wishlist", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // A missing "data" object or "success" key throws JSONException, which skips
                // loadFavorites. A false flag still reloads but shows no toast.
                boolean success = response.getJSONObject("data").getBoolean("success");
                if (success) {
                    Toast.makeText(this.owner.context, "added to your wishlist", Toast.LENGTH_SHORT).show();
                }

                this.owner.loadFavorites();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
