/*
 * Reads the dates from the "data" array of strings into a fresh scheduleNames list and opens the
 * date picker with them. On a parse error, only the loader is hidden and no picker opens.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CalendarResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    BookingActivity activity;

    CalendarResponseListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray jsonArray = response.getJSONArray("data");
            activity.scheduleNames = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                String time = jsonArray.getString(i);
                activity.scheduleNames.add(time);
            }
            // The loader is hidden first, so the picker does not open behind a visible loader.
            activity.loader.setVisibility(View.GONE);
            activity.showDatePicker(activity.scheduleNames);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loader.setVisibility(View.GONE);
        }
    }
}
