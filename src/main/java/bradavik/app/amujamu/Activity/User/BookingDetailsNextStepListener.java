/*
 * Handles the check on whether a booking may go on. When the server's data.isAllowed is true, it
 * opens NextLevelBookingActivity with the booking JSON kept in ticketFileName and the cash-payment
 * flag; otherwise it shows the server's reason.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.Intent;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import bradavik.app.amujamu.Activity.Book.NextLevelBookingActivity;

class BookingDetailsNextStepListener implements Response.Listener<JSONObject> {
    final UserBookingDetailsActivity activity;

    BookingDetailsNextStepListener(UserBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject dataResponse = response.getJSONObject("data");
            if (dataResponse.getBoolean("isAllowed")) {
                Intent myIntent = new Intent(activity, NextLevelBookingActivity.class);
                // ticketFileName holds the whole booking-details response as text, set by
                // BookingDetailsResponseListener, so that response must arrive first.
                myIntent.putExtra("response", activity.ticketFileName);
                myIntent.putExtra("isCashPaymentAllowed", activity.cashPaymentAllowed);
                activity.startActivity(myIntent);
            } else {
                activity.showAlert("Sorry", dataResponse.getString("reason"));
            }
        } catch (JSONException e) {
            // A missing data, isAllowed or reason field skips both navigation and alert; the
            // loader is still hidden below.
            e.printStackTrace();
        }
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
