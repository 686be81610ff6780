/*
 * Adds each schedule in the response to the activity's three parallel lists: its id, its duration
 * label, and 1 or 0 for whether instant booking is allowed. This listener only appends to these
 * lists and never clears them.
 */
package bradavik.app.amujamu.Activity.Book;

import android.content.SharedPreferences;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;

class SchedulesResponseListener implements Listener<JSONObject> {
    final BookingActivity activity;

    SchedulesResponseListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject result) {
        try {
            JSONArray dataArray = result.getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject schedule = dataArray.getJSONObject(i);
                int scheduleId = schedule.getInt("id");
                String scheduleLabel = schedule.getString("duration");
                boolean instantSchedule = schedule.getBoolean("isInstantBookingAllowed");
                activity.scheduleIds.add(scheduleId);
                activity.scheduleLabels.add(scheduleLabel);
                if (instantSchedule) {
                    activity.scheduleTimeIds.add(1);
                } else {
                    activity.scheduleTimeIds.add(0);
                }
            }
            SharedPreferences.Editor editor;
            // With exactly one schedule, the picker is hidden and its id is saved as
            // "selected_schedule". With none or several, the picker is shown and the saved choice
            // is cleared to an empty string.
            if (dataArray.length() == 1) {
                activity.scheduleLayout.setVisibility(View.GONE);
                editor = activity.appPrefs.edit();
                // get(0) reads the first id in the list, which is this response's schedule only
                // when the list was empty beforehand.
                editor.putString("selected_schedule", activity.scheduleIds.get(0).toString());
            } else {
                activity.scheduleLayout.setVisibility(View.VISIBLE);
                editor = activity.appPrefs.edit();
                editor.putString("selected_schedule", "");
            }
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.scheduleAdapter.notifyDataSetChanged();
        activity.loader.setVisibility(View.GONE);
    }
}
