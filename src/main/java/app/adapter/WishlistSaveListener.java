/*
 * Saves the "data" array from a favorites reply in the host's shared preferences, as JSON text
 * under the "wishlist" key.
 */
package app.adapter;

import android.content.SharedPreferences;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WishlistSaveListener implements Response.Listener<JSONObject> {
    final TourListAdapter host;

    WishlistSaveListener(TourListAdapter host) {
        this.host = host;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // If "data" is absent, the JSONException is printed and the stored wishlist stays as
            // it was.
            JSONArray data = response.getJSONArray("data");

            SharedPreferences.Editor editor = host.prefs.edit();
            editor.putString("wishlist", data.toString());
            // apply persists in the background, while readers of the same preferences see the new
            // value right away.
            editor.apply();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
