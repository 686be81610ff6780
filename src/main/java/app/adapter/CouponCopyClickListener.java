/*
 * Click handler for a coupon's copy action. It shows a toast naming the code, then stores a small
 * JSON record of the coupon's tour and code in shared preferences.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.TripItem;

class CouponCopyClickListener implements View.OnClickListener {
    final TripItem coupon;
    final CouponBottomAdapter adapter;

    CouponCopyClickListener(CouponBottomAdapter adapter, TripItem coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    /**
     * Each tap overwrites the single "applyCouponCode" entry in the "AMUJAMU" preferences with
     * {"tour_id": count, "CouponCode": title}, so only the most recent coupon is kept. apply()
     * writes to disk asynchronously.
     */
    @Override
    public void onClick(View v) {
        String text = "Coupon Code \"" + this.coupon.getTitle() + "\" is copied";
        Toast.makeText(this.adapter.context, text, Toast.LENGTH_SHORT).show();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tour_id", this.coupon.getCount());
            jsonObject.put("CouponCode", this.coupon.getTitle());

            SharedPreferences.Editor editor = this.adapter.context.getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE).edit();
            editor.putString("applyCouponCode", jsonObject.toString());
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
