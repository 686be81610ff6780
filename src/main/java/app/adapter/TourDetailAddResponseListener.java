/*
 * Handles the server's reply to a WishlistAdapter add request. A null body is reported as a
 * failure; otherwise it reads data.success, shows a toast when it is true and reloads the
 * favorites.
 */
package app.adapter;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

class TourDetailAddResponseListener implements Response.Listener<JSONObject> {
    final WishlistAdapter owner;

    TourDetailAddResponseListener(final WishlistAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(final JSONObject response) {
        // A null response comes from an empty body, which TourDetailEmptyBodyRequest turns into
        // success with null.
        if (response == null) {
            Toast.makeText(owner.context, "couldn't add to your wishlist", Toast.LENGTH_SHORT).show();
        } else {
            try {
                final JSONObject data = response.getJSONObject("data");
                // getBoolean throws when the key is missing, which skips the reload below.
                final boolean result = data.getBoolean("success");
                if (result) {
                    Toast.makeText(owner.context, "added to your wishlist", Toast.LENGTH_SHORT).show();
                }
                // Reloads even when success is false, so the hearts are redrawn from the server's
                // list.
                owner.loadFavorites();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
