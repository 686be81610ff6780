/*
 * Handles the reply to an add-to-wishlist request on the tour details screen: shows a toast for a
 * null reply or a successful add, then reloads the wishlist.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class WishlistResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final TourDetailsActivity activity;

    WishlistResponseListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response == null) {
            Toast.makeText(activity.getApplicationContext(), "couldn't add to your wishlist", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject object = response.getJSONObject("data");
                // A false success flag shows no toast but still refreshes the wishlist. A reply
                // without data throws, is logged, and skips the refresh.
                if (object.getBoolean("success")) {
                    Toast.makeText(activity.getApplicationContext(), "added to your wishlist", Toast.LENGTH_SHORT).show();
                }
                activity.fetchWishlist();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
