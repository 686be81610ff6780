/*
 * Turns a recommended-tours JSON response into one row section on the tour details screen. Each
 * element of data becomes a HotelRoom, flagged as wishlisted when its id appears in the activity's
 * stored wishlist JSON. The items are added to a fresh SnapHomeAdapter as one section, and only
 * when there is at least one. Whatever happens while parsing, the adapter is attached and the
 * loader hidden at the end.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.SnapHomeAdapter;
import app.model.BookingListConfig;
import app.model.HotelRoom;

class RecommendedToursListener implements com.android.volley.Response.Listener<JSONObject> {
    final TourDetailsActivity activity;

    RecommendedToursListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A new adapter is built for each response, so sections from an earlier load are dropped
        // rather than added to.
        activity.featureAdapter = new SnapHomeAdapter();
        try {
            JSONArray data = response.getJSONArray("data");
            List<HotelRoom> list = new ArrayList<>();
            // A missing or mistyped key throws and skips the remaining items, landing in the outer
            // catch. In that case no section is added and the recycler is not made visible, but
            // the empty adapter is still attached below.
            for (int i = 0; i < data.length(); i++) {
                JSONObject hotelObj = data.getJSONObject(i);
                int itemId = hotelObj.getInt("id");
                String name = hotelObj.getString("name");
                String imageUrl = hotelObj.getString("thumbnailImageUrl");
                String location = hotelObj.getString("location");
                String country = hotelObj.getString("country");
                int bookings = hotelObj.getInt("totalBookings");
                double rating = hotelObj.getDouble("averageRating");
                int reviews = hotelObj.getInt("reviewCount");
                double marketPrice = hotelObj.getDouble("marketPrice");
                double platformPrice = hotelObj.getDouble("amujamuPrice");
                double discountedPrice = hotelObj.getDouble("discountedPrice");
                String currency = hotelObj.getString("currency");
                boolean instantBooking = hotelObj.getBoolean("isInstantBookingAllowed");
                boolean hasVideo = hotelObj.getBoolean("hasFeaturedVideo");
                boolean wishlistItem = false;
                try {
                    // The wishlist text is parsed again for every item. If it is not a JSON array,
                    // the inner catch logs the error and the item stays unwishlisted. A match
                    // needs the same integer id: a wishlist entry with id 42 marks only the item
                    // with id 42.
                    activity.reviewArray = new JSONArray(activity.wishlist);
                    if (activity.reviewArray.length() > 0) {
                        for (int j = 0; j < activity.reviewArray.length(); j++) {
                            JSONObject obj = activity.reviewArray.getJSONObject(j);
                            if (obj.getInt("id") == itemId) {
                                wishlistItem = true;
                                break;
                            }
                        }
                    } else {
                        wishlistItem = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                HotelRoom item = new HotelRoom("recommended_tours", itemId, imageUrl, name, bookings, rating, reviews, discountedPrice, 0, location, country, marketPrice, platformPrice, currency, instantBooking, wishlistItem, hasVideo);
                list.add(item);
            }

            // An empty data array adds no section at all, rather than an empty one.
            if (data.length() > 0) {

                activity.featureAdapter.addTour(new BookingListConfig(
                        17,
                        0,
                        "Recommended Tours",
                        "Lots of splendid options for related tricks",
                        list,
                        activity));

            }
            activity.tourDetailsRecycler.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These lines run after both success and parse failure, so a response that arrived never
        // leaves the loader on screen.
        activity.tourDetailsRecycler.setAdapter(activity.featureAdapter);
        activity.featureAdapter.notifyDataSetChanged();
        activity.loader.setVisibility(View.GONE);
    }
}
