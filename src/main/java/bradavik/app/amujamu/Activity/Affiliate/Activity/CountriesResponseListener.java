/*
 * Volley success callback that caches the response's "data" array as JSON text under the
 * "countries" key of the profile activity's preferences.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CountriesResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final AffiliateProfileActivity profileActivity;

    CountriesResponseListener(AffiliateProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onResponse(JSONObject response) {

        // The whole response body is logged at error level before it is parsed.
        Log.e("Response",response.toString());
        try {

            // A missing or non-array "data" throws JSONException here, so nothing is written and
            // any earlier cached value stays.
            JSONArray countries = response.getJSONArray("data");
            SharedPreferences.Editor editor = profileActivity.preferences.edit();
            editor.putString("countries", countries.toString());
            // apply() commits asynchronously, so the new value may not be on disk yet when this
            // method returns.
            editor.apply();

        } catch (JSONException e) {
            e.printStackTrace();
        }



    }
}
