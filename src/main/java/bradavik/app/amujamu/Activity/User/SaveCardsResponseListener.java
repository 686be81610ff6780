/*
 * Stores the response's data array, as JSON text, under the mycards key in the registration
 * activity's preferences. A response without a data array is logged and leaves the stored value
 * unchanged, and no view is touched.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;

class SaveCardsResponseListener implements Listener<JSONObject> {

    final UserRegistrationActivity activity;

    SaveCardsResponseListener(UserRegistrationActivity activity) {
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
