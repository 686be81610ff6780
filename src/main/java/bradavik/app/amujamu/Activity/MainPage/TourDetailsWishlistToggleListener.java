/*
 * Reports the result of a wishlist change with a short toast. A null reply refetches the wishlist
 * and reports the removal, while any other reply reports an error.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

import com.android.volley.Response.Listener;

class TourDetailsWishlistToggleListener implements Listener<JSONObject> {
    final TourDetailsActivity activity;

    TourDetailsWishlistToggleListener(TourDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        String resultMessage = "";

        // an empty response body is delivered as null and means the removal went through
        if (response == null) {
            activity.fetchWishlist();
            resultMessage = "removed from your wishlist";

            Toast.makeText(activity.getApplicationContext(), resultMessage, Toast.LENGTH_SHORT).show();

        } else {
            // Any non-null reply ends up here whatever it contains, and the wishlist is not
            // refetched.
            resultMessage = "something went wrong";
            Toast.makeText(activity.getApplicationContext(), resultMessage, Toast.LENGTH_SHORT).show();
        }

    }
}
