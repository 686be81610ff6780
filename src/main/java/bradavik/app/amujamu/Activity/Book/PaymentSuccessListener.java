/*
 * Payment success callback that reloads the user's saved cards through the activity when the reply
 * holds a "data" object; a reply without it only logs the JSONException. The spinner is hidden
 * either way.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class PaymentSuccessListener implements com.android.volley.Response.Listener<JSONObject> {
    final NextLevelBookingActivity activity;

    PaymentSuccessListener(NextLevelBookingActivity nextLevelBookingActivity) {
        this.activity = nextLevelBookingActivity;
    }

    public void onResponse(JSONObject response) {
        try {
            response.getJSONObject("data");
            this.activity.loadMyCards();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.activity.loadingAnimation.setVisibility(View.GONE);
    }
}
