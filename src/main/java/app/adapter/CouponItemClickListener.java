/*
 * Handles a tap on a coupon row: it shows a toast naming the code, then saves the coupon as JSON
 * under "applyCouponCode" in the private "AMUJAMU" preferences.
 */
package app.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.TripItem;

class CouponItemClickListener implements View.OnClickListener {
    final TourCouponAdapter adapter;
    final TripItem coupon;

    CouponItemClickListener(TourCouponAdapter adapter, TripItem coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View view) {
        // The toast shows before the JSON is built, so it appears even when saving fails.
        Toast.makeText(adapter.context, "Coupon Code " + "\"" + coupon.getTitle() + "\" is copied", Toast.LENGTH_SHORT).show();
        try {
            JSONObject json = new JSONObject();
            // tour_id comes from the item's count, and CouponCode comes from its title.
            json.put("tour_id", coupon.getCount());
            json.put("CouponCode", coupon.getTitle());
            SharedPreferences preferences = adapter.context.getSharedPreferences("AMUJAMU", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("applyCouponCode", json.toString());
            editor.apply();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
