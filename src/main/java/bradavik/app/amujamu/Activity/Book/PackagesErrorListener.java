/*
 * When the packages request fails, hides the loader and shows the error layout; the package list
 * and its content layout are left as they were.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

class PackagesErrorListener implements ErrorListener {
    final BookingActivity activity;

    PackagesErrorListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        activity.loader.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
