/*
 * Volley error handler for the tour search. It runs the activity's onSearchFailed, hides the
 * skeleton and then makes the error view visible.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

class SearchResultToursErrorListener implements com.android.volley.Response.ErrorListener {
    final SearchResultActivity activity;

    SearchResultToursErrorListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        this.activity.onSearchFailed();
        this.activity.setSkeletonVisible(false);
        this.activity.errorSearchResult.setVisibility(View.VISIBLE);
    }
}
