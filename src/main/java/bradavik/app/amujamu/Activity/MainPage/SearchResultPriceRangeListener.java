/*
 * Stores the search's lowest and highest price from the reply's data object, then hides the
 * loading animation, which also happens when parsing fails.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;

class SearchResultPriceRangeListener implements Listener<JSONObject> {
    final SearchResultActivity activity;

    SearchResultPriceRangeListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            activity.lowestPrice = data.getInt("minimum");
            // If "maximum" is missing, lowestPrice has already changed while the other three
            // keep their old values.
            activity.highestPrice = data.getInt("maximum");
            // The selected range is reset to the full range. With minimum 10 and maximum 250,
            // minPrice becomes 10 and maxPrice 250, replacing any earlier choice.
            activity.minPrice = activity.lowestPrice;
            activity.maxPrice = activity.highestPrice;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
