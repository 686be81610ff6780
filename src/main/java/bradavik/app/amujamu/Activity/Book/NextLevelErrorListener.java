package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

class NextLevelErrorListener implements ErrorListener {
    final NextLevelBookingActivity activity;

    NextLevelErrorListener(NextLevelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // data is read as JSON only when error.networkResponse and its data are both set. Its "message" then appears
        // in an ERROR dialog; otherwise nothing is shown.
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
        // This is outside the checks, so the spinner always hides.
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
