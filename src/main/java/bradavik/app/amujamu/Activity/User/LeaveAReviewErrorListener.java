/*
 * Handles a failed review submission: when the server sent a body, it is parsed as JSON and its
 * "message" field goes to the error log, and the loading view is hidden in every case, including
 * timeouts with no response.
 */
package bradavik.app.amujamu.Activity.User;

import android.util.Log;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class LeaveAReviewErrorListener implements com.android.volley.Response.ErrorListener {

    final LeaveAReviewActivity activity;

    LeaveAReviewErrorListener(LeaveAReviewActivity activity) {
        this.activity = activity;
    }

    // Error callback of the Volley listener; logs the server message from the response body
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {


        if(error.networkResponse!=null && error.networkResponse.data!=null){

            // The bytes are decoded with the platform default charset.
            String json = new String(error.networkResponse.data);
            try {
                JSONObject resp = new JSONObject(json);

                Log.e("er ms",resp.getString("message"));

            }catch (JSONException e)
            {e.printStackTrace();}

        }
        activity.loadingView.setVisibility(View.GONE);
    }
}
