/*
 * Volley error callback for SearchResultActivity that does nothing, leaving the activity's state
 * unchanged on failure.
 */
package bradavik.app.amujamu.Activity.MainPage;

class SearchResultErrorListener implements com.android.volley.Response.ErrorListener {
	final SearchResultActivity activity;

	SearchResultErrorListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
	}
}
