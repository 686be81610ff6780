/*
 * Volley error callback for BookingActivity that only hides its loader view and shows nothing
 * about the failure.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

class BookingHideErrorListener implements com.android.volley.Response.ErrorListener {
    final BookingActivity activity;

    BookingHideErrorListener(BookingActivity bookingActivity) {
        this.activity = bookingActivity;
    }

    public void onErrorResponse(com.android.volley.VolleyError error) {
        this.activity.loader.setVisibility(View.GONE);
    }
}
