/*
 * Volley success callback that reads data.animal from the reply and, for the "zeropay" payment
 * type, confirms the booking at once with it; any other type shows the animal dialog first.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class AnimalSuccessListener implements com.android.volley.Response.Listener<JSONObject> {
    final NextLevelBookingActivity activity;
    final String paymentType;

    AnimalSuccessListener(NextLevelBookingActivity nextLevelBookingActivity, String paymentType) {
        this.activity = nextLevelBookingActivity;
        this.paymentType = paymentType;
    }

    public void onResponse(JSONObject response) {
        try {
            String animal = response.getJSONObject("data").getString("animal");
            if (this.paymentType.equals("zeropay")) {
                this.activity.confirmBooking(this.paymentType, animal);
            } else {
                this.activity.showAnimalDialog(this.paymentType, animal);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after a caught JSONException too, so a reply without data.animal still clears
        // the spinner, though nothing else happens.
        this.activity.loadingAnimation.setVisibility(View.GONE);
    }
}
