/*
 * On a successful response, stores the "data" array as JSON text under "wishlist" in the login
 * activity's preferences.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.SharedPreferences;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoginWishlistResponseListener implements Response.Listener<JSONObject> {
    final UserLogInActivity activity;

    LoginWishlistResponseListener(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray array = response.getJSONArray( "data");
            // Each element is read with getInt("id"). An element without a numeric id throws,
            // which skips the save, so the preference is written only when every element passes.
            for (int i = 0; i < array.length(); i++) {
                JSONObject objectInArray = array.getJSONObject(i);
                int id = objectInArray.getInt("id");
            }
            SharedPreferences.Editor editor = this.activity.preferences.edit();
            editor.putString("wishlist", array.toString());
            editor.apply();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
