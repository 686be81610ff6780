package bradavik.app.amujamu.Activity.OnceInALife;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Caches the "data" array as "mycards", replacing any earlier value. A parse failure leaves the
 * previous value in place.
 */
class CardsResponseListener implements c.b.a.s.b_2<JSONObject> {

    final SuggestionLogInActivity activity;

    CardsResponseListener( SuggestionLogInActivity suggestionLogInActivity ) {
        activity = suggestionLogInActivity;
    }

    @Override
    public void a(JSONObject response) {
        try {
            JSONArray data  = response.getJSONArray( "data" );
            SharedPreferences.Editor edit = activity.prefs.edit();
            edit.putString("mycards", data.toString());
            edit.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
