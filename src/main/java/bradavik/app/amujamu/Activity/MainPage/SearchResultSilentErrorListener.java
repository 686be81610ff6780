package bradavik.app.amujamu.Activity.MainPage;

class SearchResultSilentErrorListener implements c.b.a.s.a_2 {
	final SearchResultActivity activity;

	SearchResultSilentErrorListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	/**
	 * Failures are dropped without changing any view or state.
	 */
	@Override
	public void a(c.b.a.x error) {
	}
}
