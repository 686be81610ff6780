/*
 * Parses a list of tours into HotelRoom items, marks each tour whose id appears in the stored
 * wishlist, and adds them as one section to the shared adapter. The show-all-tours button becomes
 * visible whenever the data array is read, and the empty-state layout appears only for section
 * type 5 with no tours. Afterward, whatever the parsing outcome, the recycler is rebound and the
 * spinner and no-result card are hidden.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;
import app.model.BookingListConfig;
import app.model.HotelRoom;

class DestinationTourSectionListener implements Listener<JSONObject> {
    final DestinationLandingActivity activity;
    final int sectionType;
    final String sectionTitle;

    DestinationTourSectionListener(DestinationLandingActivity activity, int sectionType, String sectionTitle) {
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

                // Every key is read with a throwing getter. One missing or mistyped field in any
                // entry ends the loop, and no section is added.
                int id = dataObject.getInt("id");
                String name = dataObject.getString("name");
                dataObject.getString("slug");
                String location = dataObject.getString("location");
                String country = dataObject.getString("country");
                int totalBookings = dataObject.getInt("totalBookings");
                double averageRating = dataObject.getDouble("averageRating");
                int reviewCount = dataObject.getInt("reviewCount");
                boolean isInstantBookingAllowed = dataObject.getBoolean("isInstantBookingAllowed");
                boolean hasFeaturedVideo = dataObject.getBoolean("hasFeaturedVideo");
                String currency = dataObject.getString("currency");
                double marketPrice = dataObject.getDouble("marketPrice");
                double sitePrice = dataObject.getDouble("amujamuPrice");
                double discountedPrice = dataObject.getDouble("discountedPrice");
                String imageUrl = dataObject.getString("thumbnailImageUrl");

                // marks the tour when its id is in the stored wishlist
                boolean isWishListed = false;
                try {
                    // The wishlist text is parsed again for each tour and overwrites
                    // activity.featuredItems each time. A match stops the scan early: with a
                    // wishlist of [{"id":7},{"id":12}] and tour id 12, the flag becomes true at
                    // the second entry.
                    activity.featuredItems = new JSONArray(activity.wishlist);
                    if (activity.featuredItems.length() > 0) {
                        for (int j = 0; j < activity.featuredItems.length(); j++) {
                            JSONObject object = activity.featuredItems.getJSONObject(j);
                            int tourId = object.getInt("id");
                            if (tourId == id) {
                                isWishListed = true;
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unparsable wishlist text, or an entry without an integer id, only leaves
                    // this tour unmarked. Parsing of the remaining tours goes on.
                    isWishListed = false;
                }

                // Argument order matters: discountedPrice goes in the slot after reviewCount, the
                // next slot is fixed at 0, and marketPrice and sitePrice come after country.
                HotelRoom room = new HotelRoom("destination_tours", id, imageUrl, name, totalBookings, averageRating, reviewCount, discountedPrice, 0, location, country,
                        marketPrice, sitePrice, currency, isInstantBookingAllowed, isWishListed, hasFeaturedVideo);
                hotelRoomList.add(room);
            }

            if (data.length() > 0) {
                activity.adapter.addTour(new BookingListConfig(17, sectionType, sectionTitle, "Find only the best excursions here", hotelRoomList, activity));

                // The recycler is made visible only when the section has at least one tour.
                activity.featuredRecycler.setVisibility(View.VISIBLE);
                activity.showAllToursButton.setVisibility(View.VISIBLE);
            } else {
                // Only section type 5 shows the empty-state layout. Other empty sections simply
                // add nothing.
                if (sectionType == 5 && data.length() == 0) {
                    activity.noResultLayout.setVisibility(View.VISIBLE);
                }

                // The show-all button is shown in both branches, so it appears whenever the data
                // array was read, empty or not.
                activity.showAllToursButton.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This runs after the try, so a parse failure still rebinds the adapter with the sections
        // added so far and hides the spinner and no-result card.
        activity.featuredRecycler.setAdapter(activity.adapter);
        activity.adapter.notifyDataSetChanged();

        activity.loadingAnimation.setVisibility(View.GONE);
        activity.noResultCard.setVisibility(View.GONE);
    }
}
