package bradavik.app.amujamu.Activity.MainPage;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

/**
 * Caches the time zone list (name and offset of each) under "timeZone". A reply without data keeps
 * the earlier value.
 */
class SplashTimeZoneListener implements Response.Listener<JSONObject> {
    final SplashScreenActivity activity;

    SplashTimeZoneListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray data = response.getJSONArray("data");
            SharedPreferences.Editor editor = activity.preferences.edit();
            editor.putString("timeZone", data.toString());
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
