/*
 * Volley error callback for the schedules request; it holds the BookingActivity it was built with
 * and changes only that activity's views.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

/**
 * Ignores the error's content. It always hides loader and shows errorLayout.
 */
class SchedulesErrorListener implements ErrorListener {
    final BookingActivity activity;

    SchedulesErrorListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // The loader goes away first, so the error layout never shows under a spinner.
        activity.loader.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
