/*
 * Swallows request errors: the error is neither logged nor shown, and the activity is left
 * untouched.
 */
package bradavik.app.amujamu.Activity.MainPage;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

class TourDetailsSilentErrorListener implements ErrorListener {
    final TourDetailsActivity activity;

    TourDetailsSilentErrorListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
