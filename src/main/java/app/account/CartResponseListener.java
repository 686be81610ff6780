/*
 * Handles the cart reply by saving the raw JSON under the "cart" preference. It then adds up the
 * packages of every active tour and pushes that total to the activity's cart badge.
 */
package app.account;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import bradavik.app.amujamu.Activity.MainPage.HomeActivity;

class CartResponseListener implements Response.Listener<JSONObject> {

    final HomeFragment home;

    CartResponseListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Saved before parsing, so the raw reply is stored even if the fields below are missing.
        SharedPreferences.Editor editor = home.preferences.edit();
        editor.putString("cart", response.toString());
        editor.apply();
        try {
            JSONObject mainData = response.getJSONObject("data");
            JSONArray cartList = mainData.getJSONArray("activeTours");
            int cartCount = 0;
            for (int i = 0; i < cartList.length(); i++) {
                JSONObject cartItem = cartList.getJSONObject(i);
                JSONArray tourPackages = cartItem.getJSONArray("packages");
                // Counts packages, not tours: two tours with 2 and 1 packages give a badge of 3.
                if (tourPackages.length() > 0) {
                    cartCount += tourPackages.length();
                }
            }
            // A zero total skips the update and leaves the badge as it was; the cast requires a
            // HomeActivity host.
            if (cartCount != 0) {
                ((HomeActivity) home.getActivity()).updateCartBadge(cartCount);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
