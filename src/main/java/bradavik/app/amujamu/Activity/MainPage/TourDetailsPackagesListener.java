/*
 * Fills the tour details package list from a JSON response. Each element of data becomes a
 * PackageItem priced in the activity's base currency. The list is handed to the package adapter,
 * which is then attached to the recycler and refreshed.
 */
package bradavik.app.amujamu.Activity.MainPage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.PackageItem;

class TourDetailsPackagesListener implements com.android.volley.Response.Listener<JSONObject> {
    final TourDetailsActivity activity;

    TourDetailsPackagesListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray objects = response.getJSONArray("data");
            // The list is replaced, not appended to, on each response, so packages from a previous
            // load disappear.
            activity.packageList = new ArrayList<>();

            for (int i = 0; i < objects.length(); i++) {
                JSONObject jsonObject = objects.getJSONObject(i);
                int id = jsonObject.getInt("id");
                String name = jsonObject.getString("name");
                String description = jsonObject.getString("description");
                double marketPrice = jsonObject.getDouble("marketPrice");
                double platformPrice = jsonObject.getDouble("amujamuPrice");
                double discountedPrice = jsonObject.getDouble("discountedPrice");
                // The currency comes from the activity, not the response, so every package uses
                // the activity's base currency whatever the server sent.
                PackageItem packageItem = new PackageItem(id, name, description, activity.baseCurrency, 0, discountedPrice, platformPrice, marketPrice);
                activity.packageList.add(packageItem);
            }

            // Skipped when any element lacks a field or has the wrong type. The catch then logs
            // the error, and the adapter keeps its earlier data but is still attached and
            // refreshed.
            activity.packageAdapter.setData(activity.packageList, activity);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.packageRecycler.setAdapter(activity.packageAdapter);
        activity.packageAdapter.notifyDataSetChanged();

    }
}
