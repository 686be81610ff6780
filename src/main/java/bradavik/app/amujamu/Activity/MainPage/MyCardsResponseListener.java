package bradavik.app.amujamu.Activity.MainPage;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

/**
 * Caches the user's stored cards under "mycards". A reply without data keeps the earlier value.
 */
class MyCardsResponseListener implements Response.Listener<JSONObject> {
    final SplashScreenActivity activity;

    MyCardsResponseListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray data = response.getJSONArray("data");
            SharedPreferences.Editor editor = activity.preferences.edit();
            editor.putString("mycards", data.toString());
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
