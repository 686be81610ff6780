package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import c.b.a.s.b_2;

class AddToCartResponseListener implements b_2<JSONObject> {
    final BookingActivity activity;

    AddToCartResponseListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(JSONObject result) {
        try {
            JSONObject dataArray = result.getJSONObject("data");
            boolean success = dataArray.getBoolean("success");
            // The message and cart reload happen only when data.success is true. False does
            // nothing beyond hiding loader.
            if (success) {
                activity.showErrorMessage("Activity added to Cart");
                activity.loadCart();
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        activity.loader.setVisibility(View.GONE);
    }
}
