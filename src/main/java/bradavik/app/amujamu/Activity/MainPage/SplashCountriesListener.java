package bradavik.app.amujamu.Activity.MainPage;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;

/**
 * Caches data as JSON text under its key ("countries", "timeZone", "wishlist" or "mycards"). A reply
 * without a data array leaves the earlier cached value untouched.
 */
class SplashCountriesListener implements Listener<JSONObject> {
    final SplashScreenActivity activity;
    final String key;

    SplashCountriesListener(SplashScreenActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray data = response.getJSONArray("data");
            SharedPreferences.Editor editor = activity.preferences.edit();
            editor.putString(key, data.toString());
            editor.apply();

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }
}
