package bradavik.app.amujamu.Activity.MainPage;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

/**
 * Caches the user's favourite tours under "wishlist", so the lists can mark them. A reply without
 * data keeps the earlier value.
 */
class WishlistResponseListener2 implements Response.Listener<JSONObject> {
    final SplashScreenActivity activity;

    WishlistResponseListener2(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray data = response.getJSONArray("data");
            SharedPreferences.Editor editor = activity.preferences.edit();
            editor.putString("wishlist", data.toString());
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
