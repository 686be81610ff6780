/*
 * Handles a created booking. It saves the response under "initiated" and opens
 * NextLevelBookingActivity with the response text as the "response" extra. It then logs an
 * "add_to_cart" analytics event with the booking id, reference number, original price and base
 * currency.
 */
package bradavik.app.amujamu.Activity.Book;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;

class CreateBookingResponseListener implements Listener<JSONObject> {
    final BookingActivity activity;

    CreateBookingResponseListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        SharedPreferences.Editor editor = activity.appPrefs.edit();
        editor.putString("initiated", response.toString());
        editor.apply();

        // The next screen opens before the response is parsed, so a response lacking id,
        // referenceNumber or price still navigates and only the analytics event is skipped.
        Intent openBooking = new Intent(activity, NextLevelBookingActivity.class);
        openBooking.putExtra("response", response.toString());
        activity.startActivity(openBooking);

        try {
            JSONObject dataArray = response.getJSONObject("data");
            int id = dataArray.getInt("id");
            String refNumber = dataArray.getString("referenceNumber");
            JSONObject priceObject = dataArray.getJSONObject("price");
            // price.original is read as a double, so a fractional price is kept for
            // putDouble, for example 12.5 stays 12.5.
            double price = priceObject.getDouble("original");
            Bundle params = new Bundle();
            params.putString("currency", activity.baseCurrency);
            // The id is sent as text; for example, 42 becomes "42".
            params.putString("item_id", "" + id);
            params.putString("item_name", refNumber);
            params.putDouble("price", price);
            activity.analytics.logEvent("add_to_cart", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after the catch, so the loader is hidden whether or not the event was logged.
        activity.loader.setVisibility(View.GONE);
    }
}
