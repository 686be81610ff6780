package bradavik.app.amujamu.Activity.MainPage;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;

/**
 * Caches data under "countries" as JSON text. A reply without a data array leaves the earlier
 * cached value untouched.
 */
class SplashCountriesListener implements Listener<JSONObject> {
    final SplashScreenActivity activity;

    SplashCountriesListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray data = response.getJSONArray("data");
            SharedPreferences.Editor editor = activity.preferences.edit();
            editor.putString("countries", data.toString());
            editor.apply();

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }
}
