/*
 * Handles a success-screen response by reading the success flag from its data object. If the data
 * object or the flag is missing, a JSONException is thrown and its stack trace is printed.
 */
package bradavik.app.amujamu.Activity.Book;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

class SuccessResponseListener implements Response.Listener<JSONObject> {
    final SuccessBookingActivity activity;

    SuccessResponseListener(SuccessBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject dataObject = response.getJSONObject("data");
            dataObject.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
