/*
 * On a successful response, stores the "data" array as JSON text under "mycards" in the login
 * activity's SharedPreferences.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.SharedPreferences;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoginCardsResponseListener implements Response.Listener<JSONObject> {
    final UserLogInActivity activity;

    LoginCardsResponseListener(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // If "data" is missing or is not an array, this throws before the editor is created,
            // so the stored value stays as it was.
            JSONArray data = response.getJSONArray("data");
            SharedPreferences.Editor editor = this.activity.preferences.edit();
            editor.putString("mycards", data.toString());
            // apply() commits in memory at once and writes to disk in the background.
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
