/*
 * Turns a bookings JSON response into Booking objects. Each Booking holds a Section for each tour,
 * and each Section holds a Category for each of that tour's packages. The results go into the
 * fragment's list. The listener writes directly into BookingFragment's fields, replacing the
 * adapter and the lists, and then switches between the list, the empty-state layout and
 * noResultCard. Every key read is required: a missing or wrongly typed key throws JSONException,
 * which aborts the whole parse and shows noResultCard.
 */
package app.account;

import android.view.View;

import app.adapter.BookingAdapter;
import app.model.Booking;
import app.model.Category;
import app.model.Section;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BookingsResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final BookingFragment fragment;

    BookingsResponseListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A fresh adapter and list are built for every response, so nothing from an earlier load
        // carries over; the new adapter is attached at the end.
        fragment.bookingAdapter = new BookingAdapter();
        fragment.bookings = new ArrayList<>();
        fragment.bookings.clear();
        fragment.noResultCard.setVisibility(View.GONE);
        try {
            JSONArray data = response.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject myBookings = data.getJSONObject(i);
                int bookingId = myBookings.getInt("id");
                String referenceNumber = myBookings.getString("referenceNumber");
                String status = myBookings.getString("status");
                String date = myBookings.getString("date");
                String downloadUrl = myBookings.getString("downloadTicketUrl");

                JSONObject price = myBookings.getJSONObject("price");
                String currencyBooking = price.getString("currency");
                double totalCharges = price.getDouble("grandTotal");

                // Reformats "yyyy-MM-dd HH:mm:ss" into "dd MMM yyyy HH:mm". If parsing fails, the
                // raw string is kept.
                DateFormat bookFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                // Both formats use the device locale, so month abbreviations follow the user's
                // language. On ParseException the raw string is kept.
                DateFormat bookTime = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault());

                try {
                    date = bookTime.format(bookFormat.parse(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                JSONArray tours = myBookings.getJSONArray("tours");
                // Reassigned for each booking rather than cleared, because each Booking keeps the
                // list passed to it.
                fragment.tours = new ArrayList<>();
                // More than one tour marks the booking as multi-tour; TicketClickListener then
                // saves the ticket as a .zip instead of a .pdf.
                boolean isMultiTour = tours.length() > 1;

                for (int j = 0; j < tours.length(); j++) {
                    JSONObject tour = tours.getJSONObject(j);
                    int tourId = tour.getInt("id");
                    String name = tour.getString("name");
                    String image = tour.getString("image");
                    JSONArray packages = tour.getJSONArray("packages");

                    // A new list for each tour, not clear(), because each Section keeps a
                    // reference to its list; clearing would also empty the earlier tours.
                    fragment.packages = new ArrayList<>();
                    for (int k = 0; k < packages.length(); k++) {
                        JSONObject packageObject = packages.getJSONObject(k);
                        int packId = packageObject.getInt("id");
                        String packName = packageObject.getString("name");
                        String startDate = packageObject.getString("date");
                        boolean isReviewEnabled = packageObject.getBoolean("isReviewEnabled");
                        boolean isReviewed = packageObject.getBoolean("isReviewed");

                        // Package dates carry no time part; on ParseException the raw string is
                        // kept.
                        SimpleDateFormat schedule = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        SimpleDateFormat scheduleDisplay = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

                        try {
                            startDate = scheduleDisplay.format(schedule.parse(startDate));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                        // Each Category carries its booking id, tour id, tour name and image along
                        // with its own package data.
                        fragment.packages.add(new Category(packId, packName, startDate, isReviewEnabled, isReviewed, bookingId, tourId, name, image));
                    }
                    fragment.tours.add(new Section(tourId, name, image, fragment.packages));
                }
                fragment.bookings.add(new Booking(bookingId, referenceNumber, status, date, currencyBooking, totalCharges, downloadUrl, fragment.tours, isMultiTour));
            }

            // Reached only if every booking parsed; after an exception the new adapter is given no
            // bookings.
            fragment.bookingAdapter.setBookings(fragment.bookings, fragment.getContext());
            // Empty data shows noBookingLayout instead of the list.
            if (data.length() > 0) {
                fragment.bookingList.setVisibility(View.VISIBLE);
                fragment.noBookingLayout.setVisibility(View.GONE);
            } else {
                fragment.noBookingLayout.setVisibility(View.VISIBLE);
                fragment.bookingList.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            fragment.noResultCard.setVisibility(View.VISIBLE);
        }
        // Runs after both a successful parse and a failed one, so the list always shows the new
        // adapter and the loading animation is always hidden.
        fragment.bookingList.setAdapter(fragment.bookingAdapter);
        fragment.bookingAdapter.notifyDataSetChanged();
        fragment.loadingAnimation.setVisibility(View.GONE);
    }
}
