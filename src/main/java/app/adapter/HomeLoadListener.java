/*
 * Saves the data array of a favourites response as a JSON string under the wishlist key of
 * HomeAdapter's preferences. It writes through adapter.prefs, which is only set once a row has
 * been bound. A response without a data array only prints the stack trace, and the stored value
 * stays unchanged.
 */
package app.adapter;

import android.content.SharedPreferences;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeLoadListener implements Response.Listener<JSONObject> {
    final HomeAdapter adapter;

    HomeLoadListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray data = response.getJSONArray("data");
            SharedPreferences.Editor editor = this.adapter.prefs.edit();
            editor.putString("wishlist", data.toString());
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
