/*
 * Volley error listener for requests made from the success booking screen; onErrorResponse has an
 * empty body, so a failure changes nothing on screen.
 */
package bradavik.app.amujamu.Activity.Book;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SuccessErrorListener implements Response.ErrorListener {
    final SuccessBookingActivity activity;

    SuccessErrorListener(SuccessBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
