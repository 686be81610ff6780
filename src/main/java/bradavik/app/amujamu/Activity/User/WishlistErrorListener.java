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
        com.android.volley.VolleyLog.d(com.android.volley.VolleyLog.TAG, "Error: " + error.getMessage());
        // Any failure, with or without a response body, swaps the content and the loader for the
        // error layout.
        activity.recyclerView.setVisibility(View.GONE);
        activity.noResultView.setVisibility(View.VISIBLE);
        activity.loader.setVisibility(View.GONE);
    }
}
