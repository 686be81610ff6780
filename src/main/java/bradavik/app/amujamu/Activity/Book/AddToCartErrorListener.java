/*
 * Volley error callback tied to one BookingActivity, whose loader view it hides once the failure
 * has been handled.
 */
package bradavik.app.amujamu.Activity.Book;

import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

class AddToCartErrorListener implements ErrorListener {
    final BookingActivity activity;

    AddToCartErrorListener(BookingActivity activity) {
        this.activity = activity;
    }

    /**
     * Prints the trace and parses error.networkResponse.data for "message" and shows it in a toast. loader hides on
     * every path.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // A timeout or lost connection arrives with no networkResponse. In that case no toast
        // appears, and only the loader is hidden.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            // The body bytes are decoded with the platform default charset. If the body is not
            // JSON or has no message key, a JSONException is thrown and the toast is skipped.
            String json = new String(error.networkResponse.data);
            try {
                JSONObject jsonObject = new JSONObject(json);
                Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.loader.setVisibility(View.GONE);
    }
}
