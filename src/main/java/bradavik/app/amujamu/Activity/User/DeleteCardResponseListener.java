/*
 * Handles a finished delete-card request. It may reload the card list through the payment
 * activity, and it then hides the activity's loading animation.
 */
package bradavik.app.amujamu.Activity.User;

import android.view.View;

import org.json.JSONObject;

class DeleteCardResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final SavePaymentsActivity activity;

    DeleteCardResponseListener(SavePaymentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject jSONObject) {
        if (jSONObject == null) {
            activity.loadCards();
        }
        // This runs on both branches, so the spinner is cleared whatever the response holds.
        activity.loadingView.setVisibility(View.GONE);
    }
}
