/*
 * Builds the priced quantity rows for the chosen package. Each RegionInfo takes the seat count and
 * service type fixed at construction. It also takes the tour, date, season and notes state read
 * from the activity at response time. Next to these go the entry's own id, name, remarks,
 * currency, prices and point.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.RegionInfo;
import com.android.volley.Response.Listener;

class QuantitiesResponseListener implements Listener<JSONObject> {
    final BookingActivity activity;
    final int seatCount;
    final String serviceType;

    QuantitiesResponseListener(BookingActivity activity, int seatCount, String serviceType) {
        this.activity = activity;
        this.seatCount = seatCount;
        this.serviceType = serviceType;
    }

    @Override
    public void onResponse(JSONObject result) {
        // The list is reset before parsing, so a failed parse leaves only the rows read before the
        // error.
        activity.schedules = new ArrayList<>();
        try {
            JSONArray dataArray = result.getJSONArray("data");
            RegionInfo scheduleObject;
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject schedule = dataArray.getJSONObject(i);
                int regionPriceId = schedule.getInt("id");
                String scheduleLabel = schedule.getString("name");
                String remarks = schedule.getString("remarks");
                String currency = schedule.getString("currency");
                double marketPrice = schedule.getDouble("marketPrice");
                // amujamuPrice is the price passed between the market and discounted prices.
                double platformPrice = schedule.getDouble("amujamuPrice");
                double discountedPrice = schedule.getDouble("discountedPrice");
                int point = schedule.getInt("point");

                scheduleObject = new RegionInfo(regionPriceId, scheduleLabel, seatCount, serviceType, Integer.parseInt(activity.tourId), activity.tourName, activity.tourLocation, currency, marketPrice, platformPrice, discountedPrice, point, remarks, activity.minSeats, activity.isoDate, activity.isSeasonal, activity.packageNotes);
                activity.schedules.add(scheduleObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These steps run after the catch, so even after a parse error the adapter gets the
        // partial list and the quantity views are shown.
        activity.quantityAdapter.setData(activity.schedules, activity);
        activity.quantityAdapter.notifyDataSetChanged();
        activity.packageDetailsLayout.setVisibility(View.VISIBLE);
        activity.buttonLayout.setVisibility(View.VISIBLE);
        activity.quantityRecycler.setVisibility(View.VISIBLE);
        activity.loader.setVisibility(View.GONE);
    }
}
