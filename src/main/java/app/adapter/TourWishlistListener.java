/*
 * Saves the "data" array from a favorites reply in the adapter's shared preferences, as JSON text
 * under "wishlist".
 */
package app.adapter;

import android.content.SharedPreferences;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TourWishlistListener implements Response.Listener<JSONObject> {
    final TourAdapter adapter;

    TourWishlistListener(TourAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // A reply without "data" throws JSONException, which is printed, and the stored
            // wishlist is left unchanged.
            JSONArray data = response.getJSONArray("data");

            SharedPreferences.Editor editor = adapter.prefs.edit();
            editor.putString("wishlist", data.toString());
            // apply writes to disk in the background, but readers of the same preferences see the
            // new value at once.
            editor.apply();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
