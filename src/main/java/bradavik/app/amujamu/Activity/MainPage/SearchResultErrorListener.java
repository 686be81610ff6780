package bradavik.app.amujamu.Activity.MainPage;

class SearchResultErrorListener implements c.b.a.s.a_2 {
	final SearchResultActivity activity;

	SearchResultErrorListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	/**
	 * Errors are ignored, and the screen keeps whatever it already shows.
	 */
	@Override
	public void a(c.b.a.x error) {
	}
}
