package bradavik.app.amujamu.Activity.MainPage;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import c.b.a.s.b_2;

/**
 * Caches data as JSON text under "wishlist". apply updates memory at once and writes to disk
 * later. A reply without data keeps the old cache.
 */
class TourDetailsWishlistSaveListener implements b_2<JSONObject> {
    final TourDetailsActivity activity;

    TourDetailsWishlistSaveListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(JSONObject response) {
        try {
            JSONArray data = response.getJSONArray("data");
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putString("wishlist", data.toString());
            editor.apply();

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }
}
