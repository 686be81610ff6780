/*
 * Fills the profile screen's timezone choices from a server reply: after a leading "UTC", each
 * entry's "name" is added to both timezoneNames and timezoneLabels, then the adapter is refreshed,
 * the loader hidden and selectTimezone called.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TimezoneResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    final UserUpdateInfoActivity activity;

    TimezoneResponseListener(UserUpdateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {


        try {
            JSONArray data = response.getJSONArray("data");


            // "UTC" goes into both lists, so label i matches name i. Each reply appends again,
            // duplicating entries.
            activity.timezoneLabels.add("UTC");
            activity.timezoneNames.add("UTC");
            for (int i = 0; i < data.length(); i++) {
                JSONObject obj = data.getJSONObject(i);

                String name=obj.getString("name");

                activity.timezoneNames.add(name);
                activity.timezoneLabels.add(name);

            }

            activity.timezoneAdapter.notifyDataSetChanged();
            activity.loader.setVisibility(View.GONE);

            // This runs last, so selectTimezone sees the fully filled lists.
            activity.selectTimezone();



        } catch (JSONException e) {
            // If an entry lacks "name", the entries added before it stay in the lists, but the
            // adapter is not refreshed and selectTimezone is skipped.
            e.printStackTrace();
            activity.loader.setVisibility(View.GONE);
        }
    }
}
