/*
 * Stores the price bounds from the "data" object of the response in TourListActivity. It also
 * resets the selected range to the full span.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class TourListPriceRangeResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final TourListActivity activity;

    TourListPriceRangeResponseListener(TourListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            activity.lowestPrice = data.getInt("minimum");
            activity.highestPrice = data.getInt("maximum");
            // The selection starts at the full range, so an untouched price filter covers every
            // price returned.
            activity.minPrice = activity.lowestPrice;
            activity.maxPrice = activity.highestPrice;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading animation is hidden whether or not parsing succeeded.
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
