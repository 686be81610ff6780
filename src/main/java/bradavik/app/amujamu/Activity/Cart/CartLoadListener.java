/*
 * Turns the cart JSON returned by the server into the two lists the cart screen shows. It caches
 * the raw response in preferences and rebuilds activeTours and expiredTours on the fragment from
 * "data.activeTours" and "data.expireTours", creating one CartTourItem per package with its
 * quantities and price total. It then sets the layout visibilities, updates the home badge with
 * the active package count, and binds both lists to their RecyclerView adapters. The two sections
 * are parsed in separate try blocks, so a malformed active section does not stop the expired one
 * from loading.
 */
package bradavik.app.amujamu.Activity.Cart;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.QuantityItem;
import com.android.volley.Response.Listener;
import bradavik.app.amujamu.Activity.MainPage.HomeActivity;

class CartLoadListener implements Listener<JSONObject> {
    final CartFragment cartFragment;

    CartLoadListener(CartFragment fragment) {
        cartFragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        SharedPreferences.Editor editor = cartFragment.prefs.edit();
        editor.putString("cart", response.toString());
        editor.apply();
        // A new adapter is created for active tours on every load, while the expired adapter is
        // kept and only given new data at the end.
        cartFragment.activeAdapter = new CartTourAdapter();
        cartFragment.listItems = new ArrayList<>();
        cartFragment.activeTours = new ArrayList<>();
        cartFragment.expiredTours = new ArrayList<>();
        cartFragment.quantityItems = new ArrayList<>();
        // These flags are set only when a section parses through to its visibility step with at
        // least one tour. They decide between the full content and the empty-cart layout.
        boolean isActiveTourAvailable = false;
        boolean isExpiredTourAvailable = false;
        try {
            JSONArray activeTours = response.getJSONObject("data").getJSONArray("activeTours");
            // Counts packages, not tours: two tours with 3 and 1 packages give 4, which is the
            // number sent to the cart badge.
            cartFragment.packageCount = 0;
            cartFragment.activeTours = new ArrayList<>();
            for (int i = 0; i < activeTours.length(); i++) {
                JSONObject tour = activeTours.getJSONObject(i);
                int tourID = tour.getInt("id");
                String tourName = tour.getString("name");
                String tourDate = tour.getString("date");
                String thumbnail = tour.getString("thumbnail");
                JSONArray packages = tour.getJSONArray("packages");
                if (packages.length() > 0) {
                    cartFragment.packageCount += packages.length();
                }
                for (int j = 0; j < packages.length(); j++) {
                    JSONObject pack = packages.getJSONObject(j);
                    int packageID = pack.getInt("id");
                    String packageName = pack.getString("name");
                    JSONObject schedule = pack.getJSONObject("schedule");
                    int scheduleID = schedule.getInt("id");
                    String duration = schedule.getString("duration");
                    // A new list per package, so each CartTourItem keeps its own quantities.
                    cartFragment.quantityItems = new ArrayList<>();
                    JSONArray quantities = pack.getJSONArray("quantities");
                    // Price total for this package: quantities 2 at 150.0 and 1 at 75.0 give
                    // 2*150.0 + 1*75.0 = 375.0.
                    double total = 0.0d;
                    for (int k = 0; k < quantities.length(); k++) {
                        JSONObject quantity = quantities.getJSONObject(k);
                        int quantityID = quantity.getInt("id");
                        String quantityName = quantity.getString("name");
                        int quantityValue = quantity.getInt("quantity");
                        // The value is discarded, but getDouble throws if "point" is missing or
                        // not numeric, which ends parsing of the whole active section.
                        quantity.getDouble("point");
                        total += quantityValue * quantity.getDouble("price");
                        cartFragment.quantityItems.add(new QuantityItem(quantityID, quantityName, quantityValue));
                    }
                    // Each package becomes its own item, carrying the tour's id, name, date and
                    // thumbnail, marked active and with an empty note.
                    cartFragment.activeTours.add(new CartTourItem(tourID, tourName, thumbnail, packageID, packageName, scheduleID, duration, tourDate, cartFragment.quantityItems, total, true, cartFragment.currency, ""));
                    // Any active package checks the select-all box, which triggers that box's
                    // checked-change listener when the state actually changes.
                    cartFragment.selectAllCheckBox.setChecked(true);
                }
            }
            // With zero packages the badge is left as it was. requireNonNull throws if the
            // fragment is no longer attached to an activity.
            if (cartFragment.packageCount != 0) {
                ((HomeActivity) Objects.requireNonNull(cartFragment.getActivity())).updateCartBadge(cartFragment.packageCount);
            }
            if (activeTours.length() > 0) {
                cartFragment.activeTourLayout.setVisibility(View.VISIBLE);
                isActiveTourAvailable = true;
            } else {
                // Without active tours there is nothing to check out, so the checkout button is
                // hidden too.
                cartFragment.activeTourLayout.setVisibility(View.GONE);
                cartFragment.checkoutButton.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // Items parsed before the failure stay in activeTours and are still bound to the
            // adapter below.
            e.printStackTrace();
            cartFragment.errorLayout.setVisibility(View.VISIBLE);
        }
        try {
            // Same structure as the active section, read from the "expireTours" key, with each
            // package also requiring a "reason" string.
            JSONArray expiredTours = response.getJSONObject("data").getJSONArray("expireTours");
            cartFragment.expiredTours = new ArrayList<>();
            for (int i2 = 0; i2 < expiredTours.length(); i2++) {
                JSONObject tour2 = expiredTours.getJSONObject(i2);
                int tourID2 = tour2.getInt("id");
                String tourName2 = tour2.getString("name");
                String tourDate2 = tour2.getString("date");
                String thumbnail2 = tour2.getString("thumbnail");
                JSONArray packages2 = tour2.getJSONArray("packages");
                for (int j2 = 0; j2 < packages2.length(); j2++) {
                    JSONObject pack2 = packages2.getJSONObject(j2);
                    int packageID2 = pack2.getInt("id");
                    String packageName2 = pack2.getString("name");
                    String note = pack2.getString("reason");
                    JSONObject schedule2 = pack2.getJSONObject("schedule");
                    int scheduleID2 = schedule2.getInt("id");
                    String duration2 = schedule2.getString("duration");
                    cartFragment.quantityItems = new ArrayList<>();
                    JSONArray quantities2 = pack2.getJSONArray("quantities");
                    double total2 = 0.0d;
                    for (int k2 = 0; k2 < quantities2.length(); k2++) {
                        JSONObject quantity2 = quantities2.getJSONObject(k2);
                        int quantityID2 = quantity2.getInt("id");
                        String quantityName2 = quantity2.getString("name");
                        int quantityValue2 = quantity2.getInt("quantity");
                        quantity2.getDouble("point");
                        total2 += quantityValue2 * quantity2.getDouble("price");
                        cartFragment.quantityItems.add(new QuantityItem(quantityID2, quantityName2, quantityValue2));
                    }
                    // Expired items are marked inactive and carry the reason with every period
                    // removed, so "Tour date passed." becomes "Tour date passed".
                    cartFragment.expiredTours.add(new CartTourItem(tourID2, tourName2, thumbnail2, packageID2, packageName2, scheduleID2, duration2, tourDate2, cartFragment.quantityItems, total2, false, cartFragment.currency, note.replace(".", "")));
                }
            }
            if (expiredTours.length() > 0) {
                cartFragment.expiredTourLayout.setVisibility(View.VISIBLE);
                isExpiredTourAvailable = true;
            } else {
                cartFragment.expiredTourLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
            Log.e("ERROR:", e2.getMessage());
            cartFragment.errorLayout.setVisibility(View.VISIBLE);
        }
        // The empty-cart layout is shown only when neither section produced tours, including when
        // both failed to parse.
        if (isActiveTourAvailable || isExpiredTourAvailable) {
            cartFragment.fullContent.setVisibility(View.VISIBLE);
            cartFragment.noTourLayout.setVisibility(View.GONE);
        } else {
            cartFragment.fullContent.setVisibility(View.GONE);
            cartFragment.noTourLayout.setVisibility(View.VISIBLE);
        }
        // The adapters receive the lists only after both sections have run, so partial results
        // from a failed section are still displayed.
        cartFragment.activeAdapter.setData(cartFragment.activeTours, cartFragment.getContext(), cartFragment);
        cartFragment.activeRecycler.setAdapter(cartFragment.activeAdapter);
        cartFragment.activeAdapter.notifyDataSetChanged();
        cartFragment.expiredAdapter.setData(cartFragment.expiredTours, cartFragment.getContext(), cartFragment);
        cartFragment.expiredRecycler.setAdapter(cartFragment.expiredAdapter);
        cartFragment.expiredAdapter.notifyDataSetChanged();
        // The loading and error layouts are hidden last, whatever the parse outcome.
        cartFragment.loadingAnimation.setVisibility(View.GONE);
        cartFragment.errorLayout.setVisibility(View.GONE);
    }
}
