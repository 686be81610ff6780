package bradavik.app.amujamu.Activity.MainPage;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed category request is only logged; the category dialog then lists what it had before.
 */
class TourListErrorLogListener implements Response.ErrorListener {
    final TourListActivity activity;

    TourListErrorLogListener(TourListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TourListActivity", "categories failed: " + error);
    }
}
