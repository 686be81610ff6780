/*
 * Replaces the cached wishlist in the activity's preferences with the reply's data array, stored
 * as JSON text under "wishlist".
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;

class TourDetailsWishlistSaveListener implements Listener<JSONObject> {
    final TourDetailsActivity activity;

    TourDetailsWishlistSaveListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // A reply without a data array throws before the editor opens, so the old cached
            // wishlist stays. apply updates memory at once and writes to disk in the background.
            JSONArray data = response.getJSONArray("data");
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putString("wishlist", data.toString());
            editor.apply();

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }
}
