/*
 * Fills the activity's parallel countryNames and countryCodes lists from a reply's data array. It
 * then refreshes countryAdapter, hides the spinner and calls preselectCountry.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;

class CountryListResponseListener implements Listener<JSONObject> {
    final NextLevelBookingActivity activity;

    CountryListResponseListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray responseArray = response.getJSONArray("data");
            // A placeholder pair goes first, so index 0 is "Select a country" with code "0" and
            // each fetched country shares an index in both lists; for example, the second fetched
            // country lands at index 2.
            activity.countryNames.add("Select a country");
            activity.countryCodes.add("0");
            for (int i = 0; i < responseArray.length(); i++) {
                JSONObject item = responseArray.getJSONObject(i);
                String countryLabel = item.getString("name");
                String countryCode = item.getString("a3Code");

                activity.countryNames.add(countryLabel);
                activity.countryCodes.add(countryCode);
            }
            activity.countryAdapter.notifyDataSetChanged();
            // These steps sit inside the try, so a JSONException on any entry skips hiding the
            // spinner and skips preselectCountry.
            activity.loadingAnimation.setVisibility(View.GONE);
            activity.preselectCountry();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
