/*
 * Volley error handler that only hides the search result skeleton. The list and every other view
 * stay as they were before the request failed.
 */
package bradavik.app.amujamu.Activity.MainPage;

class SearchResultRefreshErrorListener implements com.android.volley.Response.ErrorListener {
    final SearchResultActivity activity;

    SearchResultRefreshErrorListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        this.activity.setSkeletonVisible(false);
    }
}
