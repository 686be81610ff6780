package bradavik.app.amujamu.Activity.MainPage;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed suggestion request is only logged; the search field still works without suggestions.
 */
class SearchErrorListener implements Response.ErrorListener {
    final SearchActivity activity;

    SearchErrorListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("SearchActivity", "suggestions failed: " + error);
    }
}
