/*
 * Turns the packages response into FilterOptions rows and shows them. Each row joins the tour id,
 * name and location held by the activity with the package's own fields. Those fields are its id,
 * name, description, minimum seat count, pick-up and cash-payment flags, transfer type and
 * excluded countries.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.FilterOptions;
import com.android.volley.Response.Listener;

class PackagesResponseListener implements Listener<JSONObject> {
    final BookingActivity activity;

    PackagesResponseListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject result) {
        try {
            JSONArray dataArray = result.getJSONArray("data");
            FilterOptions packageSelectLabel;
            // The list is replaced, not appended to, so each response fully sets the package
            // choices.
            activity.packages = new ArrayList<>();
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject packageObject = dataArray.getJSONObject(i);
                int packageId = packageObject.getInt("id");
                String packageName = packageObject.getString("name");
                String packageNotes = packageObject.getString("description");
                int guide = packageObject.getInt("minimumSeatBooking");
                boolean pickUpRequired = packageObject.getBoolean("hasPickUpLocation");
                boolean isCashPayment = packageObject.getBoolean("isCashPayment");
                String transferType = packageObject.getString("transferType");
                // excludedCountries is kept as its JSON text rather than a parsed list.
                JSONArray excludedCountries = packageObject.getJSONArray("excludedCountries");

                // activity.tourId must hold an integer string, since parseInt runs on it once per
                // package.
                packageSelectLabel = new FilterOptions(Integer.parseInt(activity.tourId), activity.tourName, activity.tourLocation, packageId, packageName, packageNotes, guide, pickUpRequired, transferType, isCashPayment, excludedCountries.toString());
                activity.packages.add(packageSelectLabel);
            }
            activity.packageAdapter.setItems(activity.packages, activity);
            activity.packageAdapter.notifyDataSetChanged();
            activity.loader.setVisibility(View.GONE);
            activity.packageRecycler.setVisibility(View.VISIBLE);
            activity.packageContentLayout.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            // A missing key stops parsing and shows the error layout; rows already built stay in
            // the list but are not handed to the adapter.
            e.printStackTrace();
            activity.loader.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
        }
    }
}
