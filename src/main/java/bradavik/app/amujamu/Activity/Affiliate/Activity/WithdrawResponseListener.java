/*
 * Reads data.status and data.message from a withdraw reply and passes them to showResultDialog. If
 * either field is missing or the wrong type, the dialog is skipped and noResultCard is shown
 * instead. The progress view is hidden on both paths.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the result of a withdraw request
 */
class WithdrawResponseListener implements Response.Listener<JSONObject>
{
    final WithdrawRequestActivity activity;
    WithdrawResponseListener(WithdrawRequestActivity activity)
    {
        // initialize the activity
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {

            JSONObject data = response.getJSONObject("data");
            boolean status = data.getBoolean("status");
            String message = data.getString("message");
            // display the dialog using custom helper
            this.activity.showResultDialog(status,message);

        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.noResultCard.setVisibility(View.VISIBLE);
        }
        // hide the loading progress
        this.activity.progressView.setVisibility(View.GONE);

    }

}
