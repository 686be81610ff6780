/*
 * When the quantities request fails, logs the error message through VolleyLog, hides the loader
 * and shows the error layout in place of the quantity list.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.Response.ErrorListener;

class QuantitiesErrorListener implements ErrorListener {
    final BookingActivity activity;

    QuantitiesErrorListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
        activity.loader.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
