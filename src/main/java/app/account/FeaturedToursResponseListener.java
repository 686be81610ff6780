/*
 * Turns a tour-list reply into one home-screen row. It reads up to eight tours, marks each one
 * found in the saved wishlist, and passes the list with its section id and title to the shared
 * adapter. Every tour section HomeFragment loads uses this listener, so all of them get the same
 * subtitle and centered layout. Afterwards, whether parsing worked or not, it rebinds and
 * refreshes the adapter and hides the loader.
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

class FeaturedToursResponseListener implements Response.Listener<JSONObject> {

    final HomeFragment home;
    final int sectionId;
    final String sectionTitle;


    FeaturedToursResponseListener(HomeFragment home, int sectionId, String sectionTitle) {
        this.home = home;
        this.sectionId = sectionId;
        this.sectionTitle = sectionTitle;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            List<HotelRoom> featuredToursList = new ArrayList<>();
            JSONArray res = response.getJSONArray("data");
            for (int i = 0; i < res.length(); i++) {
                JSONObject data = res.getJSONObject(i);
                // Stops before index 8, so at most eight tours, indices 0 to 7, reach the row.
                if (i == 8) {
                    break;
                }
                // Each getter throws if its key is missing or has the wrong type. That jumps to
                // the outer catch and drops the whole row, including tours already read.
                int id = data.getInt("id");
                String title = data.getString("name");
                String slug = data.getString("slug");
                String locationName = data.getString("location");
                String countryName = data.getString("country");
                int totalBooking = data.getInt("totalBookings");
                double averageRating = data.getDouble("averageRating");
                int reviewCount = data.getInt("reviewCount");
                boolean instantBooking = data.getBoolean("isInstantBookingAllowed");
                boolean hasFeaturedVideo = data.getBoolean("hasFeaturedVideo");
                String currency = data.getString("currency");
                double marketPrice = data.getDouble("marketPrice");
                double platformPrice = data.getDouble("amujamuPrice");
                double discountPrice = data.getDouble("discountedPrice");
                String thumbnailImgUrl = data.getString("thumbnailImageUrl");
                boolean isFav = false;
                try {
                    // The wishlist is parsed again from the saved JSON text for every tour. If
                    // that text can't be parsed, the tour stays unmarked.
                    home.wishlist = new JSONArray(home.wishlistJson);
                    if (home.wishlist.length() > 0) {
                        for (int j = 0; j < home.wishlist.length(); j++) {
                            JSONObject wish = home.wishlist.getJSONObject(j);
                            int wishId = wish.getInt("id");
                            // Matched on the tour id; the first match ends the search.
                            if (wishId == id) {
                                isFav = true;
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                HotelRoom tourItem = new HotelRoom("featured_tours", id, thumbnailImgUrl, title, totalBooking,
                        averageRating, reviewCount, discountPrice, 0, locationName, countryName,
                        marketPrice, platformPrice, currency, instantBooking, isFav, hasFeaturedVideo);
                featuredToursList.add(tourItem);
            }
            // A row is added only when the data array is non-empty; an empty reply leaves the
            // screen without this section.
            if (res.length() > 0) {
                BookingListConfig BookingListConfig = new BookingListConfig(Gravity.CENTER, sectionId, sectionTitle, "Find only the best excursions here", featuredToursList, home.getActivity(), home);
                home.tourAdapter.addTour(BookingListConfig);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // notifying list adapter about data changes
        // so that it renders the list view with updated data
        home.recyclerView.setAdapter(home.tourAdapter);
        home.tourAdapter.notifyDataSetChanged();
        // Also reached after a parse failure, so a reply of any shape hides the loader.
        home.loadingAnimation.setVisibility(View.GONE);
    }
}
