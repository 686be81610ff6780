/*
 * Handles the add-to-cart reply for BookingActivity. When data.success is true, it shows a
 * confirmation toast and reloads the cart through loadCart.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;

class AddToCartResponseListener implements Listener<JSONObject> {
    final BookingActivity activity;

    AddToCartResponseListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject result) {
        try {
            JSONObject dataArray = result.getJSONObject("data");
            boolean success = dataArray.getBoolean("success");
            if (success) {
                activity.showToast("Activity added to Cart");
                activity.loadCart();
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        // This runs after the try, so the loader is hidden whether success was true, false, or
        // missing from the reply.
        activity.loader.setVisibility(View.GONE);
    }
}
