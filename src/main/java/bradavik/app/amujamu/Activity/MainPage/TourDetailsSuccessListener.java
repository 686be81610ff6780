/*
 * Volley success handler for a single tour. It stores the raw data object in preferences under
 * "details" and copies identity, location, flags and links into fields of TourDetailsActivity. It
 * fills the header, prices, ratings, HTML sections and coupon lists, and hides each section card
 * whose text is empty. When the tour id is in the stored wishlist, it shows the filled wishlist
 * button instead of the blank one. It finishes by starting the packages and recommended-tours
 * requests from links in the response. The content, header, footer and shadow are shown and the
 * loader hidden even if parsing stops partway.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.TripItem;
import bradavik.app.amujamu.R;

class TourDetailsSuccessListener implements com.android.volley.Response.Listener<JSONObject> {
    final TourDetailsActivity activity;

    TourDetailsSuccessListener(TourDetailsActivity tourDetailsActivity) {
        this.activity = tourDetailsActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            // The raw object is stored before any field is read, so it is saved even if a later
            // field is missing and parsing stops. apply writes in the background.
            SharedPreferences.Editor editor = this.activity.prefs.edit();
            editor.putString("details", data.toString());
            editor.apply();
            // The server's id replaces the activity's tourId. The wishlist check and the coupon
            // items later parse it with Integer.parseInt, so it must be a numeric string.
            this.activity.tourId = data.getString("id");
            this.activity.title = data.getString("name");
            String slug = data.getString("slug");
            this.activity.toolbar.setTitle(this.activity.title);
            this.activity.address = data.getString("address");
            this.activity.latitude = data.getDouble("latitude");
            this.activity.longitude = data.getDouble("longitude");
            this.activity.activityType = data.getString("activityType");
            int totalBookings = data.getInt("totalBookings");
            double avgRating = data.getDouble("averageRating");
            int totalReviews = data.getInt("reviewCount");
            // "detailedRatings" must be a JSON object; it is handed to updateRatingBars unchanged.
            this.activity.updateRatingBars(data.getJSONObject("detailedRatings"));
            boolean isInstantBookingAllowed = data.getBoolean("isInstantBookingAllowed");
            this.activity.transportAllowed = data.getBoolean("isTransportAllowed");
            this.activity.cashPaymentAllowed = data.getBoolean("isCashPaymentAllowed");
            String currency = data.getString("currency");
            double marketPrice = data.getDouble("marketPrice");
            double amujamuPrice = data.getDouble("amujamuPrice");
            data.getDouble("discountedPrice");
            String description = data.getString("description");
            String itinerary = data.getString("itinerary");
            String cancellationPolicy = data.getString("cancellationPolicy");
            data.getString("insurancePolicy");
            String includedFeatures = data.getString("includedFeatures");
            String excludedFeatures = data.getString("excludedFeatures");
            String amujamuHighlights = data.getString("highlights");
            String mainImage = data.getString("thumbnailImageUrl");
            this.activity.videoUrl = data.getString("featuredVideoUrl");
            this.activity.transferType = data.getString("transferType");
            // An empty featuredVideoUrl hides the play button. A non-empty one leaves the button's
            // visibility as it already was.
            if (this.activity.videoUrl.isEmpty()) {
                this.activity.playVideoButton.setVisibility(View.GONE);
            }
            JSONObject m_location = data.getJSONObject("location");
            this.activity.location = m_location.getString("name");
            // Runs after latitude, longitude and location are set, so the map update sees this
            // response's values.
            this.activity.updateMapLocation();
            JSONObject country = data.getJSONObject("country");
            this.activity.country = country.getString("name");
            // The share or base link is built from the tour's slug.
            this.activity.baseUrl = "https://tours.example/activity/" + slug;
            // The instant-booking view is only ever shown here, never hidden, so it keeps any
            // earlier visible state.
            if (isInstantBookingAllowed) {
                this.activity.basicInfoInstantBooking.setVisibility(View.VISIBLE);
            }
            try {
                // A wishlist that fails to parse is caught here, leaving the blank button in
                // place. Parsing continues with the image and prices.
                this.activity.wishlistArray = new JSONArray(this.activity.wishlist);
                if (this.activity.wishlistArray != null) {
                    for (int i = 0; i < this.activity.wishlistArray.length(); i++) {
                        if (this.activity.wishlistArray.getJSONObject(i).getInt("id") == Integer.parseInt(this.activity.tourId)) {
                            this.activity.addWishlistBlankButton.setVisibility(View.GONE);
                            this.activity.addWishlistFillButton.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Picasso shows the main_image drawable until the thumbnail loads into featuredImage.
            RequestCreator imageRequest = Picasso.with(this.activity).load(mainImage);
            imageRequest.placeholder(R.drawable.main_image);
            imageRequest.into(this.activity.featuredImage);
            // Prices use two decimals in the US locale, with the currency code first. For example,
            // THB and 1250.5 give "THB 1250.50".
            this.activity.tourMarketPrice.setText(currency + " " + String.format(Locale.US, "%.2f", Double.valueOf(marketPrice)));
            // Bit 16 is ORed into the existing paint flags of the market price, leaving the other
            // flags set.
            this.activity.tourMarketPrice.setPaintFlags(this.activity.tourMarketPrice.getPaintFlags() | 16);
            this.activity.tourPrice.setText(currency + " " + String.format(Locale.US, "%.2f", Double.valueOf(amujamuPrice)));
            this.activity.tourTitle.setText(this.activity.title);
            if (this.activity.address.isEmpty()) {
                this.activity.locationCountry.setText(this.activity.location + ", " + this.activity.country);
            } else {
                this.activity.locationCountry.setText(this.activity.location);
            }
            // One decimal in the US locale; for example, 4.66 becomes "4.7 Rating", and ratingSum
            // shows "4.7".
            this.activity.ratingCount.setText(String.format(Locale.US, "%.1f", Double.valueOf(avgRating)) + " Rating");
            this.activity.ratingSum.setText(String.format(Locale.US, "%.1f", Double.valueOf(avgRating)));
            this.activity.bookingCount.setText(totalBookings + " Booked");
            this.activity.reviewsCount.setText(totalReviews + " Reviews");
            this.activity.reviewSum.setText(totalReviews + " total");
            // With a null base URL, relative links and image paths in the HTML have no base to
            // resolve against.
            this.activity.itineraryWebView.loadDataWithBaseURL(null, itinerary, "text/html; charset=utf-8", "utf-8", null);
            this.activity.highlightsWebView.loadDataWithBaseURL(null, amujamuHighlights, "text/html; charset=utf-8", "utf-8", null);
            this.activity.configureWebViews();
            this.activity.detailsWebView.loadDataWithBaseURL(null, description, "text/html; charset=utf-8", "utf-8", null);
            // Text zoom is in percent, so the description alone is drawn at 350 percent of normal
            // size.
            this.activity.detailsWebView.getSettings().setTextZoom(350);
            this.activity.excludedWebView.loadDataWithBaseURL(null, excludedFeatures, "text/html; charset=utf-8", "utf-8", null);
            // Shows the included features followed by the excluded ones. The two newlines between
            // them only render as whitespace in HTML.
            this.activity.excludedIncludedWebView.loadDataWithBaseURL(null, includedFeatures + "\n\n" + excludedFeatures, "text/html; charset=utf-8", "utf-8", null);
            this.activity.cancelPolicyWebView.loadDataWithBaseURL(null, cancellationPolicy, "text/html; charset=utf-8", "utf-8", null);
            this.activity.includedWebView.loadDataWithBaseURL(null, includedFeatures, "text/html; charset=utf-8", "utf-8", null);
            // Each card is hidden when its text is empty but never shown again here, so a card
            // hidden for an earlier response stays hidden.
            if (description.isEmpty()) {
                this.activity.tourDetailsCard.setVisibility(View.GONE);
            }
            if (amujamuHighlights.isEmpty()) {
                this.activity.highlightsCard.setVisibility(View.GONE);
            }
            if (itinerary.isEmpty()) {
                this.activity.itineraryCard.setVisibility(View.GONE);
            }
            if (includedFeatures.isEmpty()) {
                this.activity.includedFeatureCard.setVisibility(View.GONE);
            }
            if (excludedFeatures.isEmpty()) {
                this.activity.excludedFeatureCard.setVisibility(View.GONE);
            }
            if (cancellationPolicy.isEmpty()) {
                this.activity.cancelPolicyCard.setVisibility(View.GONE);
            }
            if (includedFeatures.isEmpty()) {
                excludedFeatures.isEmpty();
            }
            JSONArray couponsArray = data.getJSONArray("coupons");
            // Both coupon lists are replaced on every response, so coupons from an earlier load do
            // not carry over.
            this.activity.allCoupons = new ArrayList();
            this.activity.coupons = new ArrayList();
            for (int i2 = 0; i2 < couponsArray.length(); i2++) {
                JSONObject couponObject = couponsArray.getJSONObject(i2);
                int id = couponObject.getInt("id");
                String name = couponObject.getString("name");
                String type = couponObject.getString("type");
                double percentage = couponObject.getDouble("percentage");
                double amount = couponObject.getDouble("amount");
                String couponCurrency = couponObject.getString("currency");
                String expiresAt = couponObject.getString("expiresAt");
                this.activity.daysUntil(expiresAt);
                // The expiry text shown for each coupon comes from dateMAker applied to the raw
                // expiresAt value.
                String expiryDate = this.activity.dateMAker(expiresAt);
                // Each coupon carries the literal "timezone", the numeric tour id and the currency
                // symbol taken from currencyList.
                this.activity.allCoupons.add(new TripItem(id, name, type, percentage, amount, couponCurrency, expiryDate, "timezone", Integer.parseInt(this.activity.tourId), this.activity.getCurrencySymbol(this.activity.currencyList)));
                // Only the first coupon goes into the preview list
                if (i2 < 1) {
                    this.activity.coupons.add(new TripItem(id, name, type, percentage, amount, couponCurrency, expiryDate, "timezone", Integer.parseInt(this.activity.tourId), this.activity.getCurrencySymbol(this.activity.currencyList)));
                }
            }
            // The top recycler gets the one-item preview and the bottom recycler gets every
            // coupon. For example, 3 coupons put 1 on top and 3 at the bottom.
            if (couponsArray.length() > 0) {
                this.activity.couponsCard.setVisibility(View.VISIBLE);
                this.activity.couponAdapter.setData(this.activity.coupons, this.activity);
                this.activity.couponsRecycler.setAdapter(this.activity.couponAdapter);
                this.activity.couponAdapter.notifyDataSetChanged();
                this.activity.couponsRecycler.setVisibility(View.VISIBLE);
                this.activity.bottomCouponAdapter.setData(this.activity.allCoupons, this.activity);
                this.activity.bottomCouponsRecycler.setAdapter(this.activity.bottomCouponAdapter);
                this.activity.bottomCouponAdapter.notifyDataSetChanged();
                this.activity.couponsRecycler.setVisibility(View.VISIBLE);
            } else {
                this.activity.couponsRecycler.setVisibility(View.GONE);
                this.activity.couponsCard.setVisibility(View.GONE);
            }
            // The follow-up requests use links from the response rather than the activity's built
            // endpoints. They run only when every field above parsed.
            JSONObject links = data.getJSONObject("links");
            String packagesLink = links.getString("packages");
            String recommendedLink = links.getString("recommendedTours");
            links.getString("reviews");
            this.activity.fetchJson(packagesLink);
            this.activity.fetchTourWithLoader(recommendedLink);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // Runs after the catch, so the screen leaves its loading state even when the response is
        // incomplete.
        this.activity.fullContent.setVisibility(View.VISIBLE);
        this.activity.toolbarShadow.setVisibility(View.VISIBLE);
        this.activity.headerContent.setVisibility(View.VISIBLE);
        this.activity.footerContent.setVisibility(View.VISIBLE);
        this.activity.loader.setVisibility(View.GONE);
    }
}
