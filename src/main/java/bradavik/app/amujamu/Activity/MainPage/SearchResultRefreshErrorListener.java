package bradavik.app.amujamu.Activity.MainPage;

/**
 * On failure it only hides the skeleton; no error view is shown.
 */
class SearchResultRefreshErrorListener implements c.b.a.s.a_2 {
    final SearchResultActivity activity;

    SearchResultRefreshErrorListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public void a(c.b.a.x volleyError) {
        this.activity.setSkeletonVisible(false);
    }
}
