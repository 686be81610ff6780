/*
 * Error listener for the cart check that does nothing, so a failed check leaves the stored cart
 * and badge unchanged.
 */
package bradavik.app.amujamu.Activity.Book;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CartCheckErrorListener implements Response.ErrorListener {
    final BookingActivity activity;

    CartCheckErrorListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
