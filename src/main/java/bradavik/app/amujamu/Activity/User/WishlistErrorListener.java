package bradavik.app.amujamu.Activity.User;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WishlistErrorListener implements Response.ErrorListener {
    final WishlistActivity activity;

    WishlistErrorListener(WishlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        c.b.a.y.a(c.b.a.y.a, "Error: " + error.getMessage());
        // Any failure, with or without a response body, swaps the content for the error layout.
        activity.contentLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
