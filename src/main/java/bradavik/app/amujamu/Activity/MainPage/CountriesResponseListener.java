package bradavik.app.amujamu.Activity.MainPage;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

/**
 * Caches the countries keyed by their a3 code (name and a2Code of each) under "countries_a2". A
 * reply without data keeps the earlier value.
 */
class CountriesResponseListener implements Response.Listener<JSONObject> {
    final SplashScreenActivity activity;

    CountriesResponseListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            SharedPreferences.Editor editor = activity.preferences.edit();
            editor.putString("countries_a2", data.toString());
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
