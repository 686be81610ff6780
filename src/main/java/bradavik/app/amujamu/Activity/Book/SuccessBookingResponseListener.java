/*
 * Fills the booking-success screen from a booking reply: customer and price views, the layout for
 * the payment gateway, a list of one BookingBundle per package handed to cartHelper, and an
 * analytics purchase event. It also stores ticketCode, lastMessage and isPending, which the
 * download listener and the download receiver read later. A JSONException stops parsing where it
 * occurs and leaves anything already set. The content layout is shown and the loader hidden in
 * every case.
 */
package bradavik.app.amujamu.Activity.Book;

import android.os.Bundle;
import android.view.View;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.response.BookingBundle;
import app.model.response.PackageItem;

class SuccessBookingResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    SuccessBookingActivity activity;

    SuccessBookingResponseListener(SuccessBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            int bookingId = data.getInt("id");
            activity.ticketCode = data.getString("referenceNumber");
            JSONObject customer = data.getJSONObject("customer");
            String firstName = customer.getString("firstName");
            String lastName = customer.getString("lastName");
            String contactNumber = customer.getString("contactNumber");
            String email = customer.getString("email");
            activity.userName.setText(firstName + " " + lastName);
            activity.userContact.setText(contactNumber);
            activity.email.setText(email);
            JSONObject price = data.getJSONObject("price");
            // cachedPaymentMethod receives the price's currency code here and prefixes every
            // amount shown below.
            activity.cachedPaymentMethod = price.getString("currency");
            double totalPrice = price.getDouble("tour");
            double razorPay = price.getDouble("discount");
            double payablePrice = price.getDouble("grandTotal");
            double cpnPrice = price.getDouble("couponDiscount");
            double rewardPoints = price.getDouble("pointEquivalentCurrency");
            // The download listener treats an empty lastMessage as an unpaid booking.
            activity.lastMessage = data.getString("downloadTicketUrl");

            // Locale.US keeps a dot as the decimal separator whatever the device locale: 1234.5
            // becomes "1234.50".
            activity.totalAmount.setText("Total Amount: " + activity.cachedPaymentMethod + " " + String.format(Locale.US, "%.2f", payablePrice));
            // This tour total is overwritten after the package loop by the sum of the package
            // amounts.
            activity.totalPrice.setText(activity.cachedPaymentMethod + " " + String.format(Locale.US, "%.2f", totalPrice));
            activity.bookName.setText("Booking Number: " + activity.ticketCode);
            activity.discountPrice.setText(activity.cachedPaymentMethod + " " + String.format(Locale.US, "%.2f", razorPay));
            activity.payablePrice.setText(activity.cachedPaymentMethod + " " + String.format(Locale.US, "%.2f", payablePrice));
            activity.couponPrice.setText(activity.cachedPaymentMethod + " " + String.format(Locale.US, "%.2f", cpnPrice));
            activity.amujamuPoints.setText(activity.cachedPaymentMethod + " " + String.format(Locale.US, "%.2f", rewardPoints));
            // Coupon, discount and points rows are only ever made visible here, when their amount
            // is nonzero; this code never hides them.
            if (cpnPrice != 0) {
                activity.couponLayout.setVisibility(View.VISIBLE);
            }
            if (razorPay != 0) {
                activity.discountLayout.setVisibility(View.VISIBLE);
            }
            if (rewardPoints != 0) {
                activity.amujamuPointLayout.setVisibility(View.VISIBLE);
            }

            JSONObject payment = data.getJSONObject("payment");
            String paymentMethod = payment.getString("gateway");
            // transactionId stays empty for zeropay and counter payments and is sent that way to
            // analytics.
            String transactionId = "";
            // Gateways are matched by exact, case-sensitive strings. Any value other than paypal,
            // 2c2p or zeropay falls through to showCounterPayment with the currency and the
            // payable amount.
            if (paymentMethod.equals("paypal")) {
                activity.paypalLayout.setVisibility(View.VISIBLE);
                activity.cashLayout.setVisibility(View.GONE);
                activity.twoC2pLayout.setVisibility(View.GONE);
                activity.zeroLayout.setVisibility(View.GONE);
                activity.buttonGroup.setVisibility(View.VISIBLE);
                activity.buttonGroup2.setVisibility(View.GONE);
                transactionId = payment.getString("transactionId");
                activity.paymentMethod.setText("Payment Method: " + paymentMethod);
                activity.paymentTrx.setText("Payment TRX ID: " + transactionId);
            } else if (paymentMethod.equals("2c2p")) {
                activity.paypalLayout.setVisibility(View.GONE);
                activity.cashLayout.setVisibility(View.GONE);
                activity.twoC2pLayout.setVisibility(View.VISIBLE);
                activity.zeroLayout.setVisibility(View.GONE);
                activity.buttonGroup.setVisibility(View.VISIBLE);
                activity.buttonGroup2.setVisibility(View.GONE);
                transactionId = payment.getString("transactionId");
                activity.paymentMethod2c2p.setText("Payment Method: 2C2P");
                activity.totalAmount2c2p.setText("Total Paid: " + activity.cachedPaymentMethod + " " + String.format(Locale.US, "%.2f", payablePrice));
                activity.transactionId2c2p.setText("Transaction Id: " + transactionId);
            } else if (paymentMethod.equals("zeropay")) {
                activity.paypalLayout.setVisibility(View.GONE);
                activity.cashLayout.setVisibility(View.GONE);
                activity.twoC2pLayout.setVisibility(View.GONE);
                activity.zeroLayout.setVisibility(View.VISIBLE);
                activity.buttonGroup.setVisibility(View.VISIBLE);
                activity.paymentMethodZero.setText("Payment Method: " + paymentMethod);
                activity.totalAmountZero.setText("Total Paid: " + activity.cachedPaymentMethod + " " + String.format(Locale.US, "%.2f", payablePrice));
            } else {
                activity.showCounterPayment(activity.cachedPaymentMethod, payablePrice);
            }

            // cartTours starts empty for every reply, while packageIds is only appended to in this
            // method.
            activity.cartTours = new ArrayList<>();
            JSONArray tours = data.getJSONArray("tours");
            // isPending becomes true only when there is more than one tour, and it is never set
            // back to false here; it makes the download an archive.
            if (tours.length() > 1) {
                activity.isPending = true;
            }
            // country and destination end up holding the last tour's names, which are the ones
            // logged.
            String country = "", destination = "";
            double price1 = 0;
            for (int i = 0; i < tours.length(); i++) {
                JSONObject tourItem = tours.getJSONObject(i);
                String tourName = tourItem.getString("name");
                destination = tourItem.getJSONObject("location").getString("name");
                country = tourItem.getJSONObject("country").getString("name");
                JSONArray packages = tourItem.getJSONArray("packages");
                for (int j = 0; j < packages.length(); j++) {
                    JSONObject packageItem = packages.getJSONObject(j);
                    int packageId = packageItem.getInt("id");
                    activity.packageIds.add(packageId);
                    String packageName = packageItem.getString("name");
                    String timestamp = packageItem.getString("date");
                    String duration = packageItem.getJSONObject("schedule").getString("duration");
                    // Dates are reformatted from yyyy-MM-dd to day, short month name and year in
                    // the device locale; a date that fails to parse is kept as received.
                    DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    DateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                    try {
                        Date date = inputFormat.parse(timestamp);
                        timestamp = outputFormat.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A new list per package gives each BookingBundle its own items; afterwards
                    // cartPackages holds only the last package's items.
                    activity.cartPackages = new ArrayList<>();
                    JSONArray quantities = packageItem.getJSONArray("quantities");
                    double amount = 0;
                    for (int k = 0; k < quantities.length(); k++) {
                        JSONObject quantity = quantities.getJSONObject(k);
                        String type = quantity.getString("name");
                        double pax = quantity.getDouble("price");
                        int number = quantity.getInt("quantity");
                        // Amounts multiply count by unit price: 2 at 25.0 plus 1 at 10.0 gives a
                        // package amount of 60.0.
                        double subTotal = number * pax;
                        amount += subTotal;
                        PackageItem pack = new PackageItem(type, number, pax, activity.cachedPaymentMethod);
                        activity.cartPackages.add(pack);
                    }
                    // The label puts the formatted date and the schedule duration on two lines.
                    BookingBundle bundle = new BookingBundle(tourName, packageName, timestamp + "\n" + duration, activity.cachedPaymentMethod, amount, "", activity.cartPackages);
                    activity.cartTours.add(bundle);
                    // price1 sums every package amount across all tours; two packages of 60.0 and
                    // 40.0 give 100.0.
                    price1 += amount;
                }
            }
            // Selected cart items are removed only when the activity's deleteCartItem flag is set,
            // and before the list is bound.
            if (activity.deleteCartItem) {
                activity.removeSelectedCartItems();
            }
            // The data is set before the adapter is attached and notified, so the list draws with
            // this reply's bundles.
            activity.cartHelper.setData(activity.cartTours, activity);
            activity.recyclerView.setAdapter(activity.cartHelper);
            activity.cartHelper.notifyDataSetChanged();

            // Replaces the tour total from the price object with the computed package sum, in the
            // same two-decimal format.
            activity.totalPrice.setText(activity.cachedPaymentMethod + " " + String.format(Locale.US, "%.2f", price1));

            Bundle params = new Bundle();
            // Analytics amounts use plain Double text, so 90 becomes "90.0", not the two-decimal
            // display form. start_date is empty and value is fixed at 1.
            params.putString("coupon", "" + cpnPrice);
            params.putString("price", "" + payablePrice);
            params.putString("checkout_option", paymentMethod);
            params.putString("item_id", "" + bookingId);
            params.putString("currency", activity.cachedPaymentMethod);
            params.putString("destination", country);
            params.putString("location", destination);
            params.putString("start_date", "");
            params.putString("transaction_id", transactionId);
            params.putDouble("value", 1);
            activity.analytics.logEvent("ecommerce_purchase", params);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after both success and a JSON failure, so the content appears even when only part
        // of it was filled.
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
