/*
 * Handles the server's reply to a review: it reads the "data" object and passes either the earned
 * points or the server's message to the activity's result dialog, then hides the loading view.
 */
package bradavik.app.amujamu.Activity.User;

import android.util.Log;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class LeaveAReviewResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    final LeaveAReviewActivity activity;

    LeaveAReviewResponseListener(LeaveAReviewActivity activity) {
        this.activity = activity;
    }

    // Response callback of the Volley listener
    @Override
    public void onResponse(JSONObject response) {
        Log.e("response",response.toString());

        try {
            // A reply lacking "data", "success" or the field that branch needs throws, shows no
            // dialog and only prints the trace; the loading view is still hidden below.
            JSONObject data=response.getJSONObject("data");
            boolean success=data.getBoolean("success");

            if (success)
            {
                int points=data.getInt("pointsEarned");

                activity.showResultDialog(success,points,"");

            }
            else
            {
                String message=data.getString("message");
                activity.showResultDialog(false,0,message);

            }
        }catch (JSONException e)
        {e.printStackTrace();}
        activity.loadingView.setVisibility(View.GONE);
    }
}
