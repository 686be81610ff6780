/*
 * Volley success handler that parses the response's "data" array into HotelRoom items and appends
 * them to the activity's existing tourList. Each item is marked as wishlisted when its id appears
 * in the activity's stored wishlist JSON. The handler then hands the list to tourAdapter, attaches
 * the adapter to recyclerViewSearchResult, refreshes it and hides the skeleton. These last steps
 * run even when parsing throws. Because it appends rather than replacing the list, each response
 * adds to the tours already shown.
 */
package bradavik.app.amujamu.Activity.MainPage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.HotelRoom;

class SearchResultPageSuccessListener implements com.android.volley.Response.Listener<JSONObject> {
    final SearchResultActivity activity;

    SearchResultPageSuccessListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            new ArrayList<>();
            JSONArray toursArray = response.getJSONArray("data");
            for (int i = 0; i < toursArray.length(); i++) {
                JSONObject tour = toursArray.getJSONObject(i);
                boolean isWishlisted = false;
                int id = tour.getInt("id");
                String name = tour.getString("name");
                tour.getString("slug");
                String cityName = tour.getString("location");
                String countryName = tour.getString("country");
                int totalBookings = tour.getInt("totalBookings");
                // The rating is rounded up to a whole number: 3.2 becomes 4 and 4.0 stays 4.
                int averageRating = (int) Math.ceil((float) tour.getDouble("averageRating"));
                int reviewCount = tour.getInt("reviewCount");
                boolean isInstantBookingAllowed = tour.getBoolean("isInstantBookingAllowed");
                String currencySymbol = tour.getString("currency");
                double marketPrice = tour.getDouble("marketPrice");
                double amujamuPrice = tour.getDouble("amujamuPrice");
                double discount = tour.getDouble("discountedPrice");
                String image = tour.getString("thumbnailImageUrl");
                boolean hasFeaturedVideo = tour.getBoolean("hasFeaturedVideo");
                try {
                    // The wishlist string is parsed again for every tour. If it does not parse,
                    // isWishlisted stays false and the tour is still added.
                    this.activity.wishlistArray = new JSONArray(this.activity.wishlist);
                    if (this.activity.wishlistArray.length() > 0) {
                        for (int j = 0; j < this.activity.wishlistArray.length(); j++) {
                            if (this.activity.wishlistArray.getJSONObject(j).getInt("id") == id) {
                                isWishlisted = true;
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Every item gets the fixed type "featured_tours" and 0 in the slot after the
                // discounted price.
                this.activity.tourList.add(new HotelRoom("featured_tours", id, image, name, totalBookings, averageRating, reviewCount, discount, 0, cityName, countryName, marketPrice, amujamuPrice, currencySymbol, isInstantBookingAllowed, isWishlisted, hasFeaturedVideo));
            }
            // Skipped if any tour lacks a field or has a mistyped one. The tours parsed before
            // that remain in tourList.
            this.activity.tourAdapter.setTours(this.activity.tourList, this.activity);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // Runs after the catch, so the adapter is attached and refreshed, and the skeleton hidden,
        // whether or not parsing finished.
        this.activity.recyclerViewSearchResult.setAdapter(this.activity.tourAdapter);
        this.activity.tourAdapter.notifyDataSetChanged();
        this.activity.setSkeletonVisible(false);
    }
}
