/*
 * Turns a coupon list response into TripItem objects on the wallet activity and switches the
 * wallet's views to match. Each entry of the data array becomes one TripItem whose date text is
 * formatDate of expiresAt. When every entry parses, the adapter helper gets the list and the copy
 * button appears, or an empty array shows the no-coupon layout. A JSON error at any point is
 * logged and shows the no-result layout instead.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.TripItem;
import com.android.volley.Response.Listener;

class CouponListResponseListener implements Listener<JSONObject> {

    final UserCouponWalletActivity activity;

    CouponListResponseListener(UserCouponWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The list is replaced before parsing, so a failure partway leaves it holding only the
        // coupons parsed before the bad entry.
        activity.coupons = new ArrayList<TripItem>();
        try {
            JSONArray data = response.getJSONArray("data");

            for (int i = 0; i < data.length(); i++) {
                JSONObject couponData = data.getJSONObject(i);
                int id = couponData.getInt("id");
                String name = couponData.getString("name");
                String type = couponData.getString("type");
                double percentage = couponData.getDouble("percentage");
                double amount = couponData.getDouble("amount");
                String currency = couponData.getString("currency");
                String expiresAt = couponData.getString("expiresAt");
                activity.daysUntil(expiresAt);
                String timezone = couponData.getString("timezone");
                String update = activity.formatDate(expiresAt);
                // The last two arguments are the same for every coupon: 0 and an empty string.
                TripItem tripItem = new TripItem(id, name, type, percentage, amount, currency, update, timezone, 0, "");
                activity.coupons.add(tripItem);
            }

            // With zero entries the helper is not updated and the copy button keeps its earlier
            // visibility; only the no-coupon layout is changed.
            if (data.length() > 0) {
                activity.couponHelper.setData(activity.coupons, activity);
                activity.couponHelper.notifyDataSetChanged();

                activity.copyCodeButton.setVisibility(View.VISIBLE);
                activity.noCouponLayout.setVisibility(View.GONE);
            } else {
                activity.noCouponLayout.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.noResultLayout.setVisibility(View.VISIBLE);
        }
        // This runs after success and failure alike, so the animation always stops.
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
