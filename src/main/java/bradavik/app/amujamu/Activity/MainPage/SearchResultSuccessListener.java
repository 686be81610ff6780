/*
 * Volley success handler for a new search. It reads data.tours and replaces the activity's
 * tourList with a fresh list of HotelRoom items. Each item is marked as wishlisted by matching its
 * id against the stored wishlist JSON. The number of tours then decides which views show: a
 * non-empty result shows the list and a count label and hides the no-result and alternative
 * layouts, while an empty one is handed to showNoResults. Whether or not parsing succeeds, the
 * adapter is attached again, refreshed and the skeleton hidden.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.HotelRoom;

class SearchResultSuccessListener implements com.android.volley.Response.Listener<JSONObject> {
    final SearchResultActivity activity;

    SearchResultSuccessListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject dataObject = response.getJSONObject("data");
            JSONArray toursArray = dataObject.getJSONArray("tours");
            // A new list for every response, so tours from an earlier search are dropped rather
            // than kept.
            this.activity.tourList = new ArrayList();
            for (int i = 0; i < toursArray.length(); i++) {
                JSONObject tourObject = toursArray.getJSONObject(i);
                boolean isWishlisted = false;
                int tourId = tourObject.getInt("id");
                String tourName = tourObject.getString("name");
                String thumbnailUrl = tourObject.getString("thumbnailImageUrl");
                String location = tourObject.getString("location");
                String country = tourObject.getString("country");
                String currency = tourObject.getString("currency");
                int totalBookings = tourObject.getInt("totalBookings");
                // The rating is passed on as read, without rounding.
                double averageRating = tourObject.getDouble("averageRating");
                int reviewCount = tourObject.getInt("reviewCount");
                double marketPrice = tourObject.getDouble("marketPrice");
                double amujamuPrice = tourObject.getDouble("amujamuPrice");
                double discountedPrice = tourObject.getDouble("discountedPrice");
                boolean isInstantBooking = tourObject.getBoolean("isInstantBookingAllowed");
                boolean hasFeaturedVideo = tourObject.getBoolean("hasFeaturedVideo");
                try {
                    // The wishlist JSON is parsed for each tour. A parse failure only leaves that
                    // tour unmarked.
                    this.activity.wishlistArray = new JSONArray(this.activity.wishlist);
                    if (this.activity.wishlistArray.length() > 0) {
                        for (int j = 0; j < this.activity.wishlistArray.length(); j++) {
                            if (this.activity.wishlistArray.getJSONObject(j).getInt("id") == tourId) {
                                isWishlisted = true;
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                this.activity.tourList.add(new HotelRoom("featured_tours", tourId, thumbnailUrl, tourName, totalBookings, averageRating, reviewCount, discountedPrice, 0, location, country, marketPrice, amujamuPrice, currency, isInstantBooking, isWishlisted, hasFeaturedVideo));
            }
            // The label counts the tours in the response. For example, 12 tours give "12
            // Activities".
            if (toursArray.length() > 0) {
                this.activity.recyclerViewSearchResult.setVisibility(View.VISIBLE);
                this.activity.noResultSearchResult.setVisibility(View.GONE);
                this.activity.alternativeResultLayout.setVisibility(View.GONE);
                this.activity.resultCount.setText(toursArray.length() + " Activities");
                this.activity.resultCount.setVisibility(View.VISIBLE);
            } else {
                // An empty "tours" array still reaches setTours below, with the new empty list.
                this.activity.showNoResults();
            }
            // A missing or mistyped field in any tour throws and skips setTours. The tours parsed
            // before that stay in tourList.
            this.activity.tourAdapter.setTours(this.activity.tourList, this.activity);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // Runs even after a JSONException, attaching whatever tourList holds at that point.
        this.activity.recyclerViewSearchResult.setAdapter(this.activity.tourAdapter);
        this.activity.tourAdapter.notifyDataSetChanged();
        this.activity.setSkeletonVisible(false);
    }
}
