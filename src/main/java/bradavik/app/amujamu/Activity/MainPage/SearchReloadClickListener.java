/*
 * Click handler that calls SearchActivity.performSearch, the same call the keyboard search action
 * makes.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.View;

/**
 * Runs the search for the typed keyword.
 */
class SearchReloadClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchReloadClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.performSearch();
    }
}
