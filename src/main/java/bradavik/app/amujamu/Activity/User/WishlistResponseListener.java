/*
 * Turns the favorites reply into HotelRoom rows for the wishlist screen. It caches the raw array
 * in preferences and switches between the list and the empty-state layout.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.HotelRoom;

class WishlistResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final WishlistActivity activity;

    WishlistResponseListener(WishlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A fresh list on each reply keeps rows from piling up across refreshes.
        activity.favorites = new ArrayList<>();
        activity.noResultView.setVisibility(View.GONE);
        try {
            JSONArray data = response.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject obj = data.getJSONObject(i);
                int id = obj.getInt("id");
                String title = obj.getString("name");
                // The slug value is read and dropped, but the key must still be present, because a
                // missing key throws and ends the parse.
                obj.getString("slug");
                String city = obj.getString("location");
                String country = obj.getString("country");
                int bookings = obj.getInt("totalBookings");
                double rating = obj.getDouble("averageRating");
                int ratingCount = obj.getInt("reviewCount");
                boolean instantBooking = obj.getBoolean("isInstantBookingAllowed");
                boolean video = obj.getBoolean("hasFeaturedVideo");
                String currency = obj.getString("currency");
                double price = obj.getDouble("marketPrice");
                double offerPrice = obj.getDouble("amujamuPrice");
                double offerDiscount = obj.getDouble("discountedPrice");
                String imageUrl = obj.getString("thumbnailImageUrl");
                // The average rating is rounded up to a whole number; for example, 4.2 becomes 5
                // and 4.0 stays 4.
                activity.favorites.add(new HotelRoom("featured_tours", id, imageUrl, title, bookings, ((int) Math.ceil((float) rating)), ratingCount, offerDiscount, 0, city, country, price, offerPrice, currency, instantBooking, true, video));
            }
            // The cache is written only after every item has parsed, and it stores the server's
            // array as received, not the built rows.
            SharedPreferences.Editor e = activity.prefs.edit();
            e.putString("wishlist", data.toString());
            e.apply();
            activity.wishlistAdapter.setData(activity.favorites, activity);
            // An empty data array shows the no-tour layout instead of the list.
            if (data.length() > 0) {
                activity.recyclerView.setVisibility(View.VISIBLE);
                activity.noTourLayout.setVisibility(View.GONE);
            } else {
                activity.recyclerView.setVisibility(View.GONE);
                activity.noTourLayout.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
            // After a parse failure the cache and the adapter data stay unchanged. Rows parsed
            // before the failure sit in favorites but are never passed to setData.
            activity.noResultView.setVisibility(View.VISIBLE);
        }
        // This runs on both paths, so the adapter is reattached and the loader hidden even after a
        // failure.
        activity.recyclerView.setAdapter(activity.wishlistAdapter);
        activity.wishlistAdapter.notifyDataSetChanged();
        activity.loader.setVisibility(View.GONE);
    }
}
