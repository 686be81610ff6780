package bradavik.app.amujamu.Activity.MainPage;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

/**
 * Acts only when error.networkResponse and its data are non-null. A body that is not JSON, or lacks "message", is
 * printed and never rethrown.
 */
class TourDetailsWishlistErrorListener implements ErrorListener {
    final TourDetailsActivity activity;

    TourDetailsWishlistErrorListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        com.android.volley.NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            String json = new String(response.data);
            try {
                JSONObject jsonObject = new JSONObject(json);
                jsonObject.getString("message");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
