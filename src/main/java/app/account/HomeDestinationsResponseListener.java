/*
 * Turns a locations reply into the home screen's destinations row, with no limit on the item
 * count. Each item carries only an id, name, country and thumbnail; the other tour fields are zero
 * or empty. Afterwards it rebinds and refreshes the shared adapter and hides the no-result card.
 */
package app.account;

import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.BookingListConfig;
import app.model.HotelRoom;
import com.android.volley.Response;

class HomeDestinationsResponseListener implements Response.Listener<JSONObject> {

    final HomeFragment home;
    final int sectionId;
    final String sectionTitle;

    HomeDestinationsResponseListener(HomeFragment home, int sectionId, String sectionTitle) {
        this.home = home;
        this.sectionId = sectionId;
        this.sectionTitle = sectionTitle;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            List<HotelRoom> trendingDesList = new ArrayList<>();
            JSONArray res = response.getJSONArray("data");
            for (int i = 0; i < res.length(); i++) {
                JSONObject data = res.getJSONObject(i);

                int id = data.getInt("id");
                String title = data.getString("name");
                String slug = data.getString("slug");
                // The country fills the slot that tour rows use for the country name; the location
                // slot is left empty.
                String locationName = data.getString("country");
                // The image URL sits one level down, under image.thumbImage; a missing image
                // object aborts the whole row.
                JSONObject tourImg = data.getJSONObject("image");
                String imgUrl = tourImg.getString("thumbImage");

                HotelRoom tourItem = new HotelRoom("destinations", id, imgUrl, title, 0, 0.0, 0, 0.0, 0, "", locationName, 0.0, 0.0, "", false, false, false);
                trendingDesList.add(tourItem);

            }
            if (res.length() > 0) {
                BookingListConfig BookingListConfig = new BookingListConfig(Gravity.START, sectionId, sectionTitle, "Set out for an adventure in a distant land", trendingDesList, home.getActivity(), home);
                home.tourAdapter.addTour(BookingListConfig);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // notifying list adapter about data changes
        // so that it renders the list view with updated data
        home.recyclerView.setAdapter(home.tourAdapter);
        home.tourAdapter.notifyDataSetChanged();

        // Hidden even when parsing failed, since reaching this listener means the request itself
        // succeeded.
        home.noResultCard.setVisibility(View.GONE);
    }
}
