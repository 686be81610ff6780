/*
 * Saves a cart response and counts its packages for the cart badge. The whole response is stored
 * under "cart" before parsing, so it is kept even if it lacks the expected keys.
 */
package bradavik.app.amujamu.Activity.Book;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import bradavik.app.amujamu.Activity.MainPage.HomeActivity;

class CartCheckResponseListener implements Response.Listener<JSONObject> {
    final BookingActivity activity;

    CartCheckResponseListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {

        SharedPreferences.Editor edit = activity.appPrefs.edit();
        edit.putString("cart", response.toString());
        edit.apply();
        int itemCount = 0;
        JSONArray dataArray = null;
        try {
            dataArray = response.getJSONObject("data").getJSONArray("activeTours");
            // Counts packages across all active tours; for example, tours with 2 and 1 packages
            // give 3.
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject rootObject = dataArray.getJSONObject(i);
                JSONArray itemArray = rootObject.getJSONArray("packages");
                if (itemArray.length() > 0) {
                    itemCount = itemCount + itemArray.length();
                }
            }
            // A count of zero leaves the badge as it was, and the badge is skipped when no
            // HomeActivity instance exists.
            if (itemCount != 0 && HomeActivity.getInstance() != null)
                HomeActivity.getInstance().updateCartBadge(itemCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
