/*
 * Handles a successful tour-list response by rebuilding the activity's tour list and adapter from
 * the "data" array, flagging each tour as favourite when its id appears in the activity's wishlist
 * JSON. Depending on how many tours arrived, it shows either the list with a count or the
 * no-result layout. Everything it writes is a field of TourListActivity, and the adapter is
 * attached and the loading animation hidden whether or not parsing succeeded.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.TourListAdapter;
import app.model.HotelRoom;

class TourListResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final TourListActivity activity;

    TourListResponseListener(TourListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Fresh list and adapter on every response, so earlier results are replaced, not
            // appended; creating both before any parsing keeps them non-null for the code after
            // the catch.
            activity.tours = new ArrayList<>();
            activity.tourAdapter = new TourListAdapter();
            JSONArray jsonArray = response.getJSONArray("data");
            // Any missing or wrongly typed field makes a get call throw, which ends the loop;
            // tours parsed before that point are kept and still handed to the adapter below.
            for (int t = 0; t < jsonArray.length(); t++) {
                JSONObject object = jsonArray.getJSONObject(t);
                int id = object.getInt("id");
                String name = object.getString("name");
                String slug = object.getString("slug");
                String location = object.getString("location");
                String country = object.getString("country");
                int totalBooking = object.getInt("totalBookings");
                double rating = object.getDouble("averageRating");
                int totalReview = object.getInt("reviewCount");
                boolean isInstantBookingAllowed = object.getBoolean("isInstantBookingAllowed");
                boolean hasFeaturedVideo = object.getBoolean("hasFeaturedVideo");
                String currency = object.getString("currency");
                double marketPrice = object.getDouble("marketPrice");
                double platformPrice = object.getDouble("amujamuPrice");
                double discountedPrice = object.getDouble("discountedPrice");
                String imageUrl = object.getString("thumbnailImageUrl");
                // A tour is marked as favourite when its id is already in the stored wishlist
                boolean isFav = false;
                try {
                    // The wishlist string is reparsed for every tour; if it is malformed the inner
                    // catch only logs it, isFav stays false and the outer loop carries on.
                    activity.tourItems = new JSONArray(activity.wishlist);
                    if (activity.tourItems.length() > 0) {
                        for (int i = 0; i < activity.tourItems.length(); i++) {
                            JSONObject _object = activity.tourItems.getJSONObject(i);
                            if (_object.getInt("id") == id) {
                                isFav = true;
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each tour is stored as a HotelRoom tagged "featured_tours", with 0 passed after
                // the discounted price.
                activity.tours.add(new HotelRoom("featured_tours", id, imageUrl, name, totalBooking, rating, totalReview, discountedPrice, 0, location, country, marketPrice, platformPrice, currency, isInstantBookingAllowed, isFav, hasFeaturedVideo));
            }
            // With 12 tours the count reads "12 Activities"; when the array is empty the count
            // view's text and visibility are left as they were.
            if (jsonArray.length() > 0) {
                activity.tourRecycler.setVisibility(View.VISIBLE);
                activity.noResultLayout.setVisibility(View.GONE);
                activity.resultCountView.setText(jsonArray.length() + " "
                        + "Activities");
                activity.resultCountView.setVisibility(View.VISIBLE);
            } else {
                activity.noResultLayout.setVisibility(View.VISIBLE);
                activity.tourRecycler.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse failure the separate noResultMoreToursCard is shown, while the recycler
            // and noResultLayout keep their previous visibility.
            activity.noResultMoreToursCard.setVisibility(View.VISIBLE);
        }
        // Runs after success and failure alike, so the adapter always receives whatever was
        // parsed, possibly an empty list, and the loading animation is always hidden.
        activity.tourAdapter.setTours(activity.tours, activity);
        activity.tourRecycler.setAdapter(activity.tourAdapter);
        activity.tourAdapter.notifyDataSetChanged();
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
