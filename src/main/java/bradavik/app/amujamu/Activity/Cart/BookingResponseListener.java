/*
 * Handles a successful booking response. It stores the raw JSON in the fragment's preferences
 * under "initiated" and opens NextLevelBookingActivity with the same JSON as the "response" extra.
 * It then reads fields from the "data" object and hides the loading animation.
 */
package bradavik.app.amujamu.Activity.Cart;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;
import bradavik.app.amujamu.Activity.Book.NextLevelBookingActivity;

class BookingResponseListener implements Listener<JSONObject> {
    final CartFragment cartFragment;

    BookingResponseListener(CartFragment fragment) {
        cartFragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        // apply() updates the in-memory preferences at once, so the stored response is readable in
        // this process before the next screen starts.
        SharedPreferences.Editor editor = cartFragment.prefs.edit();
        editor.putString("initiated", response.toString());
        editor.apply();
        Intent intent = new Intent(cartFragment.getContext(), NextLevelBookingActivity.class);
        intent.putExtra("response", response.toString());
        cartFragment.startActivity(intent);
        // The next activity has already been started, so a missing "data", "id", "referenceNumber"
        // or "price.original" only logs a stack trace.
        try {
            JSONObject data = response.getJSONObject("data");
            int bookingId = data.getInt("id");
            String referenceNumber = data.getString("referenceNumber");
            double totalPrice = data.getJSONObject("price").getInt("original");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cartFragment.loadingAnimation.setVisibility(View.GONE);
    }
}
