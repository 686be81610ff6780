/*
 * Volley error callback for SearchResultActivity that ignores the failure; no view or field is
 * changed.
 */
package bradavik.app.amujamu.Activity.MainPage;

class SearchResultSilentErrorListener implements com.android.volley.Response.ErrorListener {
	final SearchResultActivity activity;

	SearchResultSilentErrorListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
	}
}
