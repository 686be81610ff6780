/*
 * Fills the booking-details screen from the server's booking JSON. The raw response is kept on the
 * activity and saved, then price, customer, each tour with its packages and quantity rows, and the
 * payment status are read into views and into tourBookings for the list adapter. Fields set inside
 * the loops keep the last tour's and last package's values. Whether parsing succeeds or fails, the
 * loader is hidden, the adapter is refreshed and the content is shown at the end.
 */
package bradavik.app.amujamu.Activity.User;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.response.BookingBundle;
import app.model.response.PackageItem;

class BookingDetailsResponseListener implements Response.Listener<JSONObject> {
    final UserBookingDetailsActivity activity;

    BookingDetailsResponseListener(UserBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        DateFormat originalFormat;
        DateFormat targetFormat;
        String inputDate = "";
        // The raw text is stored before parsing, so ticketFileName and the saved copy exist even
        // when a field below is missing; BookingDetailsNextStepListener forwards this text.
        activity.ticketFileName = response.toString();
        activity.saveTourJson(response.toString());
        try {
            // From here on, any missing key or wrong type throws JSONException and skips every
            // remaining line in the try, leaving the views set so far as they are.
            JSONObject dataResponse = response.getJSONObject("data");
            activity.ticketNumber = dataResponse.getString("referenceNumber");
            activity.bookingIdView.setText("Booking ID: " + activity.ticketNumber);
            JSONObject mainPrice = dataResponse.getJSONObject("price");
            String currencyCode = mainPrice.getString("currency");
            double grandTotal = mainPrice.getDouble("grandTotal");
            double discount = mainPrice.getDouble("discount");
            double couponPrice = mainPrice.getDouble("couponDiscount");
            double amujamuPoints = mainPrice.getDouble("pointEquivalentCurrency");
            JSONObject customerObj = dataResponse.getJSONObject("customer");
            String firstName = customerObj.getString("firstName");
            String lastName = customerObj.getString("lastName");
            String customerEmail = customerObj.getString("email");
            String customerPhone = customerObj.getString("contactNumber");
            // A new list for each response, so a reload doesn't append to an earlier booking's
            // bundles.
            activity.tourBookings = new ArrayList<>();
            JSONArray packageArray = dataResponse.getJSONArray("tours");
            // isZipTicket becomes true only with two or more tours; nothing here sets it back to
            // false.
            if (packageArray.length() > 1) {
                activity.isZipTicket = true;
            }
            // Sum over all packages of all tours, built from quantity times price rather than read
            // from the server. It feeds the total price view, while the server's grandTotal feeds
            // the payable and paid amounts.
            double grandTotal2 = 0.0d;
            for (int count = 0; count < packageArray.length(); count++) {
                JSONObject innerObj = packageArray.getJSONObject(count);
                int selectedPosition = innerObj.getInt("id");
                String tourName = innerObj.getString("name");
                String tourBanner = innerObj.getString("image");
                // These activity fields are overwritten on each pass, so after the loop they
                // describe the last tour; bookingStatus receives the tour's image value.
                activity.selectedPosition = selectedPosition;
                activity.tourName = tourName;
                activity.bookingStatus = tourBanner;
                String packageDate = innerObj.getString("date");
                JSONObject locationObj = innerObj.getJSONObject("location");
                String locationName = locationObj.getString("name");
                String countryName = innerObj.getJSONObject("country").getString("name");
                // Like the fields above, these views end up showing the last tour's name and its
                // "location, country" text.
                activity.tourNameView.setText(tourName);
                activity.locationNameView.setText(locationName + ", " + countryName);
                JSONArray packageArray2 = innerObj.getJSONArray("packages");
                for (int i = 0; i < packageArray2.length(); i++) {
                    // Reset for each package, so each package's sum starts from zero.
                    double totalPrice = 0.0d;
                    JSONObject packageObj = packageArray2.getJSONObject(i);
                    String packageName = packageObj.getString("name");
                    // packId and packName also end up holding the last package read.
                    activity.packId = "" + packageObj.getInt("id");
                    activity.packName = packageName;
                    String scheduleDuration = packageObj.getJSONObject("schedule").getString("duration");
                    // Dates arrive as year-month-day and are shown as day, short month name and
                    // year, with month names in the device's locale.
                    originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    targetFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                    try {
                        // On a parse failure the raw server date is kept. After the loops,
                        // inputDate holds the last package's date and feeds the participation date
                        // view.
                        inputDate = targetFormat.format(originalFormat.parse(packageDate));
                    } catch (ParseException dateException) {
                        dateException.printStackTrace();
                        inputDate = packageDate;
                    }
                    // A fresh list for each package, so each BookingBundle gets only its own
                    // quantity rows.
                    activity.packageItems = new ArrayList<>();
                    JSONArray tourArray = packageObj.getJSONArray("quantities");
                    for (int j = 0; j < tourArray.length(); j++) {
                        JSONObject quantityBundle = tourArray.getJSONObject(j);
                        String customerName = quantityBundle.getString("name");
                        int quantity = quantityBundle.getInt("quantity");
                        double quantityPrice = quantityBundle.getDouble("price");
                        // Example: quantities of 2 at 15.00 and 1 at 10.00 give 2*15.00 + 1*10.00
                        // = 40.00 for this package.
                        totalPrice += ((double) quantity) * quantityPrice;
                        activity.packageItems.add(new PackageItem(customerName, quantity, quantityPrice, currencyCode));
                    }
                    // Each bundle carries its own package's sum: packages of 30.00 and 20.00 give
                    // bundles of 30.00 and 20.00.
                    activity.tourBookings.add(new BookingBundle(activity.tourName, packageName, inputDate + " " + scheduleDuration, currencyCode, totalPrice, "", activity.packageItems));
                    // With packages of 30.00 and 20.00, grandTotal2 becomes 50.00.
                    grandTotal2 += totalPrice;
                }
            }
            // Locale.US keeps a dot as the decimal separator with two places, so 50.0 shows as
            // "50.00" on any device.
            activity.totalPriceView.setText(currencyCode + " " + String.format(Locale.US, "%.2f", new Object[]{Double.valueOf(grandTotal2)}));
            activity.discountPriceView.setText(currencyCode + " " + String.format(Locale.US, "%.2f", new Object[]{Double.valueOf(discount)}));
            activity.payablePriceView.setText(currencyCode + " " + String.format(Locale.US, "%.2f", new Object[]{Double.valueOf(grandTotal)}));
            activity.bonusPointsView.setText(currencyCode + " " + String.format(Locale.US, "%.2f", new Object[]{Double.valueOf(amujamuPoints)}));
            activity.tourDateView.setText("Participation Date: " + inputDate);
            activity.couponPriceView.setText(currencyCode + " " + String.format(Locale.US, "%.2f", new Object[]{Double.valueOf(couponPrice)}));
            // These rows are made visible here only when their amount is non-zero; a zero amount
            // leaves their visibility unchanged.
            if (couponPrice != 0.0d) {
                activity.couponLayout.setVisibility(View.VISIBLE);
            }
            if (discount != 0.0d) {
                activity.discountLayout.setVisibility(View.VISIBLE);
            }
            if (amujamuPoints != 0.0d) {
                activity.bonusPointLayout.setVisibility(View.VISIBLE);
            }
            activity.totalAmountView.setText("Total Paid Amount: " + currencyCode + " " + String.format(Locale.US, "%.2f", new Object[]{Double.valueOf(grandTotal)}));
            // The status picks one of four displays: "paid", "initiated" and "pending" match
            // exactly and case-sensitively, and any other value is shown as a cancelled booking.
            activity.paymentStatus = dataResponse.getString("status");
            if (activity.paymentStatus.equals("paid")) {
                // A paid booking needs a payment object with gateway and date; missing either
                // throws and skips the customer details and download URL below.
                JSONObject paymentResponse = dataResponse.getJSONObject("payment");
                String paymentMethod = paymentResponse.getString("gateway");
                String dateLabel = paymentResponse.getString("date");
                String paymentDate = dateLabel;
                try {
                    // HH is the 24-hour field on both sides. If parsing fails, the raw server
                    // string stays.
                    paymentDate = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault()).format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateLabel));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                activity.paymentMethodView.setText("Payment Method: " + paymentMethod);
                activity.paymentDateView.setText("Payment Date: " + paymentDate);
                activity.payablePriceCurrencyView.setText("Total Paid Amount:");
                activity.paymentLayout.setVisibility(View.VISIBLE);
                // isRefreshingFlag chooses between the combined button row and the single download
                // button.
                if (activity.isRefreshingFlag) {
                    activity.combinedButtonLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.combinedButtonLayout.setVisibility(View.GONE);
                    activity.downloadTicketButton.setVisibility(View.VISIBLE);
                }
            } else if (activity.paymentStatus.equals("initiated")) {
                // Reading gateway here makes a missing payment object or gateway throw, which
                // skips the rest of the try.
                JSONObject paymentResponse2 = dataResponse.getJSONObject("payment");
                paymentResponse2.getString("gateway");
                activity.paymentMethodView.setVisibility(View.GONE);
                activity.paymentDateView.setText("Payment is Pending...");
                activity.payablePriceView.setText(currencyCode + " " + String.format(Locale.US, "%.2f", new Object[]{Double.valueOf(grandTotal)}));
                activity.paymentButton.setVisibility(View.VISIBLE);
            } else if (activity.paymentStatus.equals("pending")) {
                // The pending state always shows the same payment method text and reveals
                // payAtAllButton.
                activity.paymentMethodView.setText("Payment Method: 7Eleven");
                activity.paymentDateView.setVisibility(View.GONE);
                activity.payAtAllButton.setVisibility(View.VISIBLE);
            } else {
                // payAtAllButton is reused as a "Cancelled" label, and the price rows are hidden.
                activity.paymentMethodView.setText("Booking has been cancelled");
                activity.paymentDateView.setText("Payment not completed on time");
                activity.payablePriceView.setVisibility(View.GONE);
                activity.payAtAllButton.setVisibility(View.VISIBLE);
                activity.payAtAllButton.setText("Cancelled");
                activity.payablePriceCurrencyView.setVisibility(View.GONE);
                activity.totalAmountView.setVisibility(View.GONE);
            }
            activity.userNameView.setText(firstName + " " + lastName);
            activity.userContactView.setText(customerPhone);
            activity.emailView.setText(customerEmail);
            // downloadUrl is set only when everything above parsed.
            activity.downloadUrl = dataResponse.getString("downloadTicketUrl");
            activity.priceCurrencyView.setText(currencyCode);
            activity.bookingAdapter.setData(activity.tourBookings, activity.getApplicationContext());
            activity.bookingAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("json2", e.getMessage());
        }
        // These lines run after success and failure alike. On failure the adapter gets whatever
        // tourBookings holds, possibly a partly built list, and the content becomes visible even
        // if only partly filled.
        activity.loadingAnimation.setVisibility(View.GONE);
        activity.bookingAdapter.setData(activity.tourBookings, activity.getApplicationContext());
        activity.bookingAdapter.notifyDataSetChanged();
        activity.contentScroll.setVisibility(View.VISIBLE);
    }
}
