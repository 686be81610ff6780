/*
 * Volley success handler that refills the shared categoryNames list of TourListActivity.
 */
package bradavik.app.amujamu.Activity.MainPage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

/**
 * Replaces the category dialog's labels with the names in "data".
 */
class TourListCategoriesListener implements Response.Listener<JSONObject> {
    final TourListActivity activity;

    TourListCategoriesListener(TourListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray array = response.getJSONArray("data");
            // Cleared only after "data" is found, so a response without it leaves the old names;
            // an entry without "name" stops the loop and keeps the names read so far.
            activity.categoryNames.clear();
            for (int i = 0; i < array.length(); i++) {
                activity.categoryNames.add(array.getJSONObject(i).getString("name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
