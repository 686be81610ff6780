/*
 * Handles the cart response by switching between the list and the empty-cart layout, based on the
 * length of the data array. On success it also hides the error card.
 */
package bradavik.app.amujamu.Activity.Cart;

import android.util.Log;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.VolleyLog;

class CartResponseListener implements Response.Listener<JSONObject> {
    final CartActivity activity;

    CartResponseListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Logs the whole response body at error level on every successful response.
        Log.e(VolleyLog.TAG, response.toString());

        try {
            JSONArray jsonArray = response.getJSONArray("data");


            if (jsonArray.length() > 0) {
                activity.recyclerView.setVisibility(View.VISIBLE);
                activity.noTourLayout.setVisibility(View.GONE);
            } else {
                activity.recyclerView.setVisibility(View.GONE);
                activity.noTourLayout.setVisibility(View.VISIBLE);
            }
            activity.errorLayout.setVisibility(View.GONE);

        } catch (JSONException e) {
            e.printStackTrace();

            // error in loading data
            activity.errorLayout.setVisibility(View.VISIBLE);
        }
        // Runs after both paths, so the loading animation is hidden whether parsing succeeds or
        // fails.
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
