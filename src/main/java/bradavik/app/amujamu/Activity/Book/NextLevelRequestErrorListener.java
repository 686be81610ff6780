package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

class NextLevelRequestErrorListener implements ErrorListener {
    final NextLevelBookingActivity activity;

    NextLevelRequestErrorListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // data is parsed as JSON only when error.networkResponse and its data are both set, and its "message" is shown
        // in an ERROR dialog.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String json = new String(error.networkResponse.data);
            try {
                JSONObject jsonObject = new JSONObject(json);
                String message = jsonObject.getString("message");
                activity.showMessageDialog("ERROR", message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The spinner hides on every path.
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
