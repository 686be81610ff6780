package bradavik.app.amujamu.Activity.Book;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BookingErrorListener3 implements Response.ErrorListener {
    final BookingActivity activity;

    BookingErrorListener3(BookingActivity activity) {
        this.activity = activity;
    }

    /**
     * Failures are ignored here, with no message, no view change and no retry.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
