/*
 * Turns a JSON list of destinations into HotelRoom items and adds them as one section to the
 * activity's shared adapter. It then rebinds the recycler and hides the loading and no-result
 * views. Section type and title are fixed per instance, so each request gets its own listener.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

import androidx.core.view.GravityCompat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;
import app.model.BookingListConfig;
import app.model.HotelRoom;

class DestinationCountrySectionListener implements Listener<JSONObject> {
    final DestinationLandingActivity activity;
    final int sectionType;
    final String sectionTitle;

    DestinationCountrySectionListener(DestinationLandingActivity activity, int sectionType, String sectionTitle) {
        this.activity = activity;
        this.sectionType = sectionType;
        this.sectionTitle = sectionTitle;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            List<HotelRoom> hotelRoomList = new ArrayList<>();
            JSONArray data = response.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject dataObject = data.getJSONObject(i);

                // Each getter throws JSONException on a missing or mistyped key. The catch below
                // then drops the whole list, so no section is added even if earlier entries
                // parsed.
                int id = dataObject.getInt("id");
                String name = dataObject.getString("name");
                dataObject.getString("slug");
                String country = dataObject.getString("country");

                JSONObject imageObject = dataObject.getJSONObject("image");
                String imageUrl = imageObject.getString("featureImage");

                // The item kind is tagged "destinations". Tour-only fields such as ratings and
                // prices are filled with zeros, empty strings and false.
                HotelRoom room = new HotelRoom("destinations", id, imageUrl, name, 0,  0, 0, 0,
                        0, "", country, 0, 0, "", false, false, false);
                hotelRoomList.add(room);
            }

            // An empty data array adds no section, but the recycler is still rebound and the
            // spinner still hidden below.
            if (data.length() > 0) {
                activity.adapter.addTour(new BookingListConfig(GravityCompat.START, sectionType, sectionTitle, "Set out for an adventure in a distant land", hotelRoomList, activity));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // These steps run after the try, so they happen on success, on empty data and on a parse
        // failure alike.
        activity.featuredRecycler.setAdapter(activity.adapter);
        activity.adapter.notifyDataSetChanged();

        activity.loadingAnimation.setVisibility(View.GONE);
        activity.noResultCard.setVisibility(View.GONE);
    }
}
